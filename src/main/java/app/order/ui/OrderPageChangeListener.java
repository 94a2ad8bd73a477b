/*
 * Copies each selected page index into the owner's selectedTab, so a recreated view reopens on the
 * page last shown.
 */
package app.order.ui;

import androidx.viewpager.widget.ViewPager;

public final class OrderPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final OrderListFragment owner;

    @Override
    public void onPageSelected(int position) {
        if (position != this.owner.selectedTab) {
            this.owner.selectedTab = position;
        }

    }

    public OrderPageChangeListener(OrderListFragment owner) {
        this.owner = owner;
    }
}
