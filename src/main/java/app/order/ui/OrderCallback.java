/*
 * JPay result listener for one order item; the host is kept only for its context, which a
 * successful payment uses to open the order list.
 */
package app.order.ui;

import app.route.RouteNavigator;
import kotlin.jvm.internal.Intrinsics;
import com.javen205.jpay.JPay;

/**
 * Only onPaySuccess() acts, routing to the my-orders list.
 */
public final class OrderCallback implements JPay.JPayListener {
    @Override
    public void onPayError(int code, String message) {
        // Payment errors are otherwise ignored; only a null message is rejected, with an
        // exception.
        if (message == null) {
            Intrinsics.checkNotNullParameter(message, "message");
            throw null;
        }
    }

    @Override
    public void onPaySuccess() {
        // 跳转到我的订单列表
        RouteNavigator.navigate(RouteNavigator.instance, host.context, null, RouteNavigator.RouteTarget.HXHG_MY_ORDER, 1, 2);
    }

    /**
     * onPayCancel() has no effect.
     */
    @Override
    public void onPayCancel() {
    }

    public OrderCallback(OrderItemDelegate host) {
        this.host = host;
    }

    public final OrderItemDelegate host;

}
