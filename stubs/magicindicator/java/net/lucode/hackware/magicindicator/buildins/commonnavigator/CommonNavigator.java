// Stand-in (stubs/magicindicator) for MagicIndicator, written from the app's calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

/**
 * A scrollable row of the adapter's title views with its indicator drawn beneath them. Page
 * callbacks move the indicator, tell the titles about selection and scrolling, and scroll the
 * selected title to scrollPivotX of the width.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private final HorizontalScrollView scrollView;
    private final FrameLayout content;
    private final LinearLayout titleContainer;
    private final List<IPagerTitleView> titles = new ArrayList<>();
    private List<PositionData> positions = new ArrayList<>();
    private boolean[] deselected = new boolean[0];
    private IPagerIndicator indicator;
    private float scrollPivotX = 0.5f;
    private int selectedIndex = -1;
    private float lastScroll;

    public CommonNavigator(Context context) {
        super(context);
        scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setFillViewport(true);
        content = new FrameLayout(context);
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        scrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Where the selected title is scrolled to, as a fraction of the width (0 left, 1 right). */
    public void setScrollPivotX(float scrollPivotX) {
        this.scrollPivotX = scrollPivotX;
    }

    /** Builds the titles and the indicator from adapter. */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        content.removeAllViews();
        titleContainer.removeAllViews();
        titles.clear();
        positions = new ArrayList<>();
        indicator = null;
        selectedIndex = -1;
        int count = adapter == null ? 0 : adapter.getCount();
        deselected = new boolean[count];
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(getContext(), i);
            titles.add(title);
            titleContainer.addView((View) title, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        if (adapter != null) {
            indicator = adapter.getIndicator(getContext());
        }
        if (indicator instanceof View) {
            content.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        content.addView(titleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        positions = measurePositions();
        if (indicator != null) {
            indicator.onPositionDataProvide(positions);
        }
        if (selectedIndex >= 0 && selectedIndex < positions.size()) {
            scrollView.scrollTo(scrollTarget(selectedIndex), 0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        int count = titles.size();
        if (count == 0) {
            return;
        }
        float scroll = position + positionOffset;
        boolean leftToRight = scroll >= lastScroll;
        lastScroll = scroll;
        if (positionOffset == 0f) {
            for (int i = 0; i < count; i++) {
                if (i == position) {
                    titles.get(i).onEnter(i, count, 1f, leftToRight);
                } else {
                    titles.get(i).onLeave(i, count, 1f, leftToRight);
                }
            }
        } else if (leftToRight) {
            notifyLeave(position, positionOffset, true);
            notifyEnter(position + 1, positionOffset, true);
        } else {
            notifyLeave(position + 1, 1f - positionOffset, false);
            notifyEnter(position, 1f - positionOffset, false);
        }
    }

    /** Tells the title at position it is selected and every other title not yet told that it is not. */
    @Override
    public void onPageSelected(int position) {
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
        int count = titles.size();
        if (position < 0 || position >= count) {
            return;
        }
        selectedIndex = position;
        lastScroll = position;
        titles.get(position).onSelected(position, count);
        deselected[position] = false;
        for (int i = 0; i < count; i++) {
            if (i != position && !deselected[i]) {
                titles.get(i).onDeselected(i, count);
                deselected[i] = true;
            }
        }
        if (position < positions.size()) {
            scrollView.smoothScrollTo(scrollTarget(position), 0);
        }
    }

    private void notifyLeave(int index, float percent, boolean leftToRight) {
        if (index >= 0 && index < titles.size()) {
            titles.get(index).onLeave(index, titles.size(), percent, leftToRight);
        }
    }

    private void notifyEnter(int index, float percent, boolean leftToRight) {
        if (index >= 0 && index < titles.size()) {
            titles.get(index).onEnter(index, titles.size(), percent, leftToRight);
        }
    }

    private int scrollTarget(int index) {
        return Math.round(positions.get(index).centerX() - scrollView.getWidth() * scrollPivotX);
    }

    /** The horizontal bounds of each title in the row. */
    private List<PositionData> measurePositions() {
        List<PositionData> result = new ArrayList<>();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View title = titleContainer.getChildAt(i);
            // Only left and right are filled here. The library also records each title's top and
            // bottom, and the content bounds of measurable titles.
            PositionData data = new PositionData();
            data.left = title.getLeft();
            data.right = title.getRight();
            result.add(data);
        }
        return result;
    }
}
