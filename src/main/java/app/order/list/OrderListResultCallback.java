/*
 * Hands the result of an order-list request to an OrderListFragment through its populateList
 * method. Every path through onResponse and onFailed that does not throw makes exactly one
 * populateList call, passing either the received orders or null. The fragment must therefore read
 * null as "nothing to show", whether the request failed or returned no body.
 */
package app.order.list;

import java.util.List;

import app.net.call.Callback;
import app.net.call.Response;
import kotlin.jvm.internal.Intrinsics;
import org.devio.as.proj.main.model.MyOrderBeanItem;

/**
 * 将最新的订单列表给到页面
 */
public final class OrderListResultCallback implements Callback<List<MyOrderBeanItem>> {
    /**
     * Only a successful response with a non-null body reaches populateList with the orders. An unsuccessful response
     * or a null body passes null to populateList.
     */
    @Override
    public void onResponse(Response response) {
        // A null response is rejected with an exception instead of being reported to the fragment.
        if (response == null) {
            Intrinsics.checkNotNullParameter(response, "response");
            throw null;
        } else {
            if (response.isSuccessful()) {
                List orders = (List) response.body;
                if (orders != null) {
                    OrderListFragment fragment = listener;
                    if (orders == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }

                    fragment.populateList(orders);
                    return;
                }
            }

            listener.populateList(null);
        }
    }

    @Override
    public void onFailed(Throwable throwable) {
        if (throwable == null) {
            Intrinsics.checkNotNullParameter(throwable, "throwable");
            throw null;
        } else {
            // Transport failures reach the fragment in the same way as unusable responses, as a
            // null list.
            listener.populateList(null);
        }
    }

    public OrderListResultCallback(OrderListFragment listener) {
        this.listener = listener;
    }

    /**
     * The fragment to populate, fixed at construction and used by both callbacks.
     */
    public final OrderListFragment listener;
}
