/*
 * Click listener holding an OrderListActivity; any click finishes that activity.
 */
package app.order;

import android.view.View;

import org.devio.as.proj.main.manager.OrderListActivity;

public final class BackClickListener implements View.OnClickListener {
    public final OrderListActivity activity;

    public BackClickListener(OrderListActivity orderListActivity) {
        this.activity = orderListActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
