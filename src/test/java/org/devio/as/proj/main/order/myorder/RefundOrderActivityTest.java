/*
 * Checks the refund page. An order placed in status 待发货 is opened in RefundOrderActivity with the
 * order item returned by the app's own HomeApi. A reason is typed and submitted. The test then
 * checks that the page closes, that the My orders screen already open on the 申请退款 tab lists the
 * order, and that the shop server recorded the refund request and status 申请中. Finally it reopens
 * the page with the refetched order and checks the refund-time line.
 */
package org.devio.as.proj.main.order.myorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import org.devio.as.proj.main.R;
import org.devio.as.proj.main.model.MyOrderBeanItem;
import org.devio.as.proj.main.order.MyOrderActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.net.api.HomeApi;
import app.network.ApiClient;
import shopserver.ShopServer;
import support.AppTest;
import support.Orders;
import support.Shop;
import support.Views;

@RunWith(RobolectricTestRunner.class)
public class RefundOrderActivityTest extends AppTest {
    @Test
    public void submittingAReasonAsksTheShopAndTheRefundTabShowsTheOrder() {
        ShopServer server = Shop.server();
        Shop.register("13800000091");
        String orderId = Orders.place("13800000091", "待发货");
        Bundle tab = new Bundle();
        tab.putString("tab", "申请退款");
        // Opened before the refund so the test can later see this already-open list pick the order
        // up.
        View orders = Robolectric.buildActivity(MyOrderActivity.class, Orders.route("/order/myorder", tab)).setup().get().getWindow().getDecorView();
        // The item comes from the app's shipped-orders call, so it has the shape the page reads.
        // The phone has only this one order, so index 0 is it.
        MyOrderBeanItem item = Shop.await(ApiClient.createService(HomeApi.class).getShippedOrders("13800000091")).body.get(0);
        Bundle extras = new Bundle();
        extras.putString("orderId", orderId);
        extras.putSerializable("goodsModel", item);
        RefundOrderActivity activity = Robolectric.buildActivity(RefundOrderActivity.class, Orders.route("/order/refund", extras)).setup().get();

        // 25.00 is the 25 that Orders.place orders at, shown with two decimals.
        assertTrue(Views.texts(activity.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("订单编号：" + orderId, "最高可退：25.00")));
        ((EditText) activity.findViewById(R.id.ed_reason)).setText("不想要了");
        // The view with this id is the control that submits the reason.
        activity.findViewById(R.id.tv_phonenumber).performClick();
        // The page finishing means the refund reply arrived; the list then needs its own wait to
        // refresh.
        Shop.idleUntil(activity::isFinishing);
        Shop.idleUntil(() -> Views.find(orders, "订单编号：" + orderId) != null);

        assertEquals("申请中", server.status(orderId));
        assertEquals("申请退款成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests.contains("POST order/refund orderId=" + orderId + "&reason=不想要了"));

        // the refund page of the order now shows when the refund was asked for, as a date and time
        MyOrderBeanItem asked = Shop.await(ApiClient.createService(HomeApi.class).getAllUserOrders("13800000091")).body.get(0);
        // The same extras are reused, with the goods model replaced by the order as refetched
        // after the refund.
        extras.putSerializable("goodsModel", asked);
        RefundOrderActivity again = Robolectric.buildActivity(RefundOrderActivity.class, Orders.route("/order/refund", extras)).setup().get();
        // The refund time must be a full yyyy-MM-dd HH:mm:ss string, and the page shows it
        // unchanged after its label.
        assertTrue(asked.getRefundtime().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        assertEquals("申请退款时间：" + asked.getRefundtime(), Views.text(again.getWindow().getDecorView(), R.id.tv_refund_time));
    }
}
