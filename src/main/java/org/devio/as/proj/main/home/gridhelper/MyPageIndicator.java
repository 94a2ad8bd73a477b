/*
 * Row of dot images that marks the current page of a paged grid, driven through the
 * PageIndicatorListener callbacks. setIndicatorCount rebuilds one unselected dot per page.
 * selectIndicator and deselectIndicator swap the drawable of the dot at a page index. An index
 * with no child is ignored.
 */
package org.devio.as.proj.main.home.gridhelper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.devio.as.proj.main.R;

public class MyPageIndicator extends LinearLayout implements PageGridView.PageIndicatorListener {
    public MyPageIndicator(Context context) {
        this(context, null);
    }

    public MyPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void selectIndicator(int selectPosition) {
        ImageView view = (ImageView) getChildAt(selectPosition);
        if (view != null) {
            view.setImageResource(R.drawable.grid_selected_indicator);
        }
    }

    @Override
    public void setIndicatorCount(int indicatorCount) {
        // Clearing first makes repeated calls replace the dots instead of appending. A count of 0
        // or less leaves the row empty.
        this.removeAllViews();
        ImageView view = null;
        for (int i = 0; i < indicatorCount; i++) {
            view = new ImageView(getContext());
            view.setImageResource(R.drawable.grid_unselected_indicator);
            // Adds 10 pixels on each side horizontally to space the dots apart.
            view.setPadding(10, 0, 10, 0);
            this.addView(view);
        }
    }

    @Override
    public void deselectIndicator(int deselectPosition) {
        ImageView view = (ImageView) getChildAt(deselectPosition);
        if (view != null) {
            view.setImageResource(R.drawable.grid_unselected_indicator);
        }
    }
}
