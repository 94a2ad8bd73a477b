package app.order.ui;

import android.os.Bundle;

import app.route.RouteNavigator;
import kotlin.jvm.internal.Intrinsics;
import o.h.a.a.a_2;

/**
 * Only a() acts, routing to the my-orders list.
 */
public final class OrderCallback implements a_2 {
    @Override
    public void a(int code, String message) {
        // A null message throws; otherwise the code and message are ignored.
        if (message == null) {
            Intrinsics.throwParameterIsNullException("message");
            throw null;
        }
    }

    @Override
    public void a() {
        // 跳转到我的订单列表
        RouteNavigator.navigate(RouteNavigator.instance, host.context, (Bundle) null, RouteNavigator.RouteTarget.HXHG_MY_ORDER, 1, 2);
    }

    /**
     * b() has no effect.
     */
    @Override
    public void b() {
    }

    public OrderCallback(OrderHost host) {
        this.host = host;
    }

    public final OrderHost host;

}
