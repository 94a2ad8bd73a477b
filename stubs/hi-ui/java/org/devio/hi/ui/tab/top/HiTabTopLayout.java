// Stand-in (stubs/hi-ui) for the hi UI library's top tab bar, written from the app's calls.
package org.devio.hi.ui.tab.top;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import lib.ui.tab.common.TabLayout;
import lib.ui.tab.top.TabItem;

/**
 * A scrollable row of text tabs. The selected tab's text takes tintColor, the others defaultColor,
 * and the selected tab is scrolled to the middle.
 */
public class HiTabTopLayout extends HorizontalScrollView {
    private final List<TabLayout.OnTabSelectedListener<TabItem<?>>> listeners = new ArrayList<>();
    private final List<TabItem<?>> infoList = new ArrayList<>();
    private final LinearLayout row;
    private TabItem<?> selectedInfo;

    public HiTabTopLayout(Context context) {
        this(context, null);
    }

    public HiTabTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** Replaces the tabs with one text tab per item, none selected. */
    @SuppressWarnings("rawtypes")
    public void setTabs(List<? extends TabItem> infos) {
        row.removeAllViews();
        infoList.clear();
        selectedInfo = null;
        if (infos == null) {
            return;
        }
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        for (TabItem item : infos) {
            final TabItem<?> info = item;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setText(info.name);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(info);
                }
            });
            infoList.add(info);
            row.addView(tab, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            render(infoList.size() - 1, false);
        }
    }

    /** Selects the tab of info and tells the listeners, unless it is already selected or unknown. */
    public void selectTab(TabItem<?> info) {
        int index = infoList.indexOf(info);
        if (index < 0 || info == selectedInfo) {
            return;
        }
        TabItem<?> prevInfo = selectedInfo;
        int prevIndex = infoList.indexOf(prevInfo);
        selectedInfo = info;
        if (prevIndex >= 0) {
            render(prevIndex, false);
        }
        render(index, true);
        final View tab = row.getChildAt(index);
        post(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
            }
        });
        for (TabLayout.OnTabSelectedListener<TabItem<?>> listener : new ArrayList<>(listeners)) {
            listener.onTabSelected(index, prevInfo, info);
        }
    }

    public void addTabSelectedListener(TabLayout.OnTabSelectedListener<TabItem<?>> listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** The tab view showing info, or null when info is not one of the tabs. */
    public View findTab(TabItem<?> info) {
        int index = infoList.indexOf(info);
        return index < 0 ? null : row.getChildAt(index);
    }

    private void render(int index, boolean selected) {
        TextView tab = (TextView) row.getChildAt(index);
        TabItem<?> info = infoList.get(index);
        Object color = selected ? info.tintColor : info.defaultColor;
        if (color instanceof Integer) {
            tab.setTextColor((Integer) color);
        }
        tab.setSelected(selected);
    }
}
