package home.recharge.ui;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

import hi.ui.tab.info.TabItem;

import n.t.v_2;

import org.devio.hi.ui.tab.top.HiTabTopLayout;

/**
 * Selects the tab matching the newly selected page.
 */
public final class TabPageChangeListener extends ViewPager.m {
    public final HiTabTopLayout tabLayout;
    public final List tabs;

    @Override
    public void a(int i) {
        // v_2.k_2 is a static shared by every instance. A page equal to it is skipped, and
        // otherwise it is updated after the selection.
        if (i != v_2.k_2) {
            this.tabLayout.selectTab((TabItem) this.tabs.get(i));
            v_2.k_2 = i;
        }
    }

    public TabPageChangeListener(HiTabTopLayout hiTabTopLayout, List list) {
        this.tabLayout = hiTabTopLayout;
        this.tabs = list;
    }
}
