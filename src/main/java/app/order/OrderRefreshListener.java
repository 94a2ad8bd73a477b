/*
 * Shared single-instance swipe-to-refresh listener; its onRefresh takes no action.
 */
package app.order;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class OrderRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public static final OrderRefreshListener instance = new OrderRefreshListener();

    @Override
    public final void onRefresh() {
    }
}
