package app.home;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

import org.devio.hi.ui.tab.top.HiTabTopLayout;

import lib.ui.tab.top.TabItem;

/**
 * Keeps the tab bar in step with swipes; position indexes the same TabItem list the tab layout was
 * given.
 */
public final class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final HiTabTopLayout tabLayout;
    public final List titles;
    public int currentPage;

    public TabPageChangeListener(HiTabTopLayout tabLayout, List titles) {
        super();
        this.tabLayout = tabLayout;
        this.titles = titles;
    }

    @Override
    public void onPageSelected(int position) {
        // currentPage holds the last selected page, so the tab is only switched on a real change
        if (position != currentPage) {
            this.tabLayout.selectTab((TabItem)this.titles.get(position));
            currentPage = position;
        }

    }
}
