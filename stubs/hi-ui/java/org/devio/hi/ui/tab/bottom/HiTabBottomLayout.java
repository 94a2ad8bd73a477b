// Stand-in (stubs/hi-ui) for the hi UI library's bottom tab bar, written from the app's calls.
package org.devio.hi.ui.tab.bottom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import lib.ui.tab.bottom.TabBottomInfo;
import lib.ui.tab.common.TabLayout;

/**
 * A row of equal-width tabs along the bottom edge. Each tab is an icon-font glyph above its name,
 * coloured with defaultColor, or tintColor while selected.
 */
public class HiTabBottomLayout extends FrameLayout {
    private static final int TAB_HEIGHT_DP = 50;

    private final List<TabLayout.OnTabSelectedListener<TabBottomInfo<?>>> listeners = new ArrayList<>();
    private final List<TabBottomInfo<?>> infoList = new ArrayList<>();
    private LinearLayout row;
    private TabBottomInfo<?> selectedInfo;
    private float tabAlpha = 1f;

    public HiTabBottomLayout(Context context) {
        this(context, null);
    }

    public HiTabBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the alpha (0 to 1) of the bar's background, now and for later setTabs calls. */
    public void setTabAlpha(float alpha) {
        tabAlpha = alpha;
        if (row != null) {
            row.getBackground().setAlpha(Math.round(Math.max(0f, Math.min(1f, alpha)) * 255));
        }
    }

    /** Replaces the tabs with one tab per info, none selected. */
    public void setTabs(List<? extends TabBottomInfo<?>> infos) {
        if (row != null) {
            removeView(row);
        }
        infoList.clear();
        selectedInfo = null;
        row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setBackground(new ColorDrawable(Color.WHITE));
        setTabAlpha(tabAlpha);
        if (infos != null) {
            for (TabBottomInfo<?> info : infos) {
                infoList.add(info);
                row.addView(createTab(info), new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
                render(infoList.size() - 1, false);
            }
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, tabHeight(getContext()), Gravity.BOTTOM));
    }

    /** Selects the tab of info and tells the listeners, unless it is already selected or unknown. */
    public void selectTab(TabBottomInfo<?> info) {
        int index = infoList.indexOf(info);
        if (index < 0 || info == selectedInfo) {
            return;
        }
        TabBottomInfo<?> prevInfo = selectedInfo;
        int prevIndex = infoList.indexOf(prevInfo);
        selectedInfo = info;
        if (prevIndex >= 0) {
            render(prevIndex, false);
        }
        render(index, true);
        for (TabLayout.OnTabSelectedListener<TabBottomInfo<?>> listener : new ArrayList<>(listeners)) {
            listener.onTabSelected(index, prevInfo, info);
        }
    }

    public void addTabSelectedListener(TabLayout.OnTabSelectedListener<TabBottomInfo<?>> listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Keeps the last content of target clear of the bar: bottom padding = bar height. */
    public static void clipBottomPadding(ViewGroup target) {
        if (target == null) {
            return;
        }
        target.setPadding(target.getPaddingLeft(), target.getPaddingTop(), target.getPaddingRight(),
                tabHeight(target.getContext()));
        target.setClipToPadding(false);
    }

    private View createTab(final TabBottomInfo<?> info) {
        Context context = getContext();
        LinearLayout tab = new LinearLayout(context);
        tab.setOrientation(LinearLayout.VERTICAL);
        tab.setGravity(Gravity.CENTER);
        TextView icon = new TextView(context);
        icon.setGravity(Gravity.CENTER);
        icon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        Typeface typeface = loadTypeface(context, info.iconFont);
        if (typeface != null) {
            icon.setTypeface(typeface);
        }
        TextView name = new TextView(context);
        name.setGravity(Gravity.CENTER);
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        name.setText(info.name);
        tab.addView(icon);
        tab.addView(name);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(info);
            }
        });
        return tab;
    }

    private void render(int index, boolean selected) {
        ViewGroup tab = (ViewGroup) row.getChildAt(index);
        TextView icon = (TextView) tab.getChildAt(0);
        TextView name = (TextView) tab.getChildAt(1);
        TabBottomInfo<?> info = infoList.get(index);
        icon.setText(selected && info.selectedIconName != null ? info.selectedIconName : info.defaultIconName);
        Object color = selected ? info.tintColor : info.defaultColor;
        if (color instanceof Integer) {
            icon.setTextColor((Integer) color);
            name.setTextColor((Integer) color);
        }
    }

    /** The icon font, or null when the asset is missing or unreadable. */
    private static Typeface loadTypeface(Context context, String iconFont) {
        if (iconFont == null || iconFont.isEmpty()) {
            return null;
        }
        try {
            return Typeface.createFromAsset(context.getAssets(), iconFont);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static int tabHeight(Context context) {
        return Math.round(TAB_HEIGHT_DP * context.getResources().getDisplayMetrics().density);
    }
}
