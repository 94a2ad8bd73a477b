/*
 * Keeps a ViewPager in step with a tab bar: when the tab at some index is selected, the pager
 * shows the page with that same index.
 */
package home.recharge.ui;

import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.internal.Intrinsics;

import lib.ui.tab.common.TabLayout.OnTabSelectedListener;

public final class PagerSyncCallback<D> implements OnTabSelectedListener {
    public final ViewPager pager;

    public PagerSyncCallback(ViewPager viewPager) {
        this.pager = viewPager;
    }

    @Override
    public void onTabSelected(int index, Object prevInfo, Object nextInfo) {
        // nextInfo must be non-null or this throws; prevInfo is not checked.
        if (nextInfo == null) {
            Intrinsics.checkNotNullParameter(nextInfo, "nextInfo");
            throw null;
        }
        ViewPager viewPager = this.pager;
        Intrinsics.checkExpressionValueIsNotNull(viewPager, "viewPager");
        // Already on page index means no change. Otherwise the pager jumps without animation.
        if (viewPager.getCurrentItem() != index) {
            this.pager.setCurrentItem(index, false);
        }
    }
}
