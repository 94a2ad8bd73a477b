package home.recharge.ui;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

import lib.ui.tab.top.TabItem;

import org.devio.hi.ui.tab.top.HiTabTopLayout;

/**
 * Selects the tab matching the newly selected page.
 */
public final class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final HiTabTopLayout tabLayout;
    public final List tabs;
    public int currentPage;

    @Override
    public void onPageSelected(int position) {
        // currentPage holds this pager's last page. A page equal to it is skipped, and otherwise
        // it is updated after the selection.
        if (position != currentPage) {
            this.tabLayout.selectTab((TabItem) this.tabs.get(position));
            currentPage = position;
        }
    }

    public TabPageChangeListener(HiTabTopLayout tabLayout, List tabs) {
        this.tabLayout = tabLayout;
        this.tabs = tabs;
    }
}
