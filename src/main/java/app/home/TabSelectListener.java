/*
 * Moves the ViewPager to the selected tab's index without animation. It skips the call when the
 * pager already shows that index.
 */
package app.home;

import androidx.viewpager.widget.ViewPager;

import lib.ui.tab.common.TabLayout;

public final class TabSelectListener<D> implements TabLayout.OnTabSelectedListener {
    public final ViewPager viewPager;

    public TabSelectListener(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public void onTabSelected(int index, Object prevInfo, Object nextInfo) {
        if (this.viewPager.getCurrentItem() != index) {
            this.viewPager.setCurrentItem(index, false);
        }

    }
}
