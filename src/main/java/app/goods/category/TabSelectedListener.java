/*
 * Moves a ViewPager, without animation, to the index the tab layout reports as selected, but only
 * when the pager is not already there. This stops a selection made by a page change from setting
 * the pager again.
 */
package app.goods.category;

import androidx.viewpager.widget.ViewPager;

import lib.ui.tab.common.TabLayout.OnTabSelectedListener;

public final class TabSelectedListener<D> implements OnTabSelectedListener {
    public final ViewPager pager;

    @Override
    public void onTabSelected(int index, Object prevInfo, Object nextInfo) {
        if (pager.getCurrentItem() != index) {
            pager.setCurrentItem(index, false);
        }
    }

    public TabSelectedListener(ViewPager pager) {
        this.pager = pager;
    }
}
