/*
 * Click listener that takes an OrderListAdapter it does not store; its onClick has no effect.
 */
package app.order;

import android.view.View;

public class OrderDeleteClickListener implements View.OnClickListener {
    
    public OrderDeleteClickListener(OrderListAdapter adapter) {
    }

    @Override
    public void onClick(View view) {
    }
}
