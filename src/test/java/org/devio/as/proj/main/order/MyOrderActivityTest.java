/*
 * Robolectric tests of the user's order screen, which holds a six-tab pager of order lists inside
 * an OrderListFragment. Each test seeds orders on the fake shop, opens the activity by route with
 * a tab extra, and finds rows by their order-number text. The helper page reaches a tab's view
 * through the pager's fragment tags, and row climbs from an order-number label to its row. The
 * tests cover tab selection, paying and confirming receipt, countdown, copy, refund and
 * card-secret actions, rebuild and EventBus cleanup, and the failing card-secret request.
 */
package org.devio.as.proj.main.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.weblibrary.Activity.KFChatActivity;

import org.devio.as.proj.main.R;
import org.devio.as.proj.main.model.MyOrderBeanItem;
import org.devio.as.proj.main.order.myorder.RefundOrderActivity;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.HashMap;

import app.net.call.Interceptor;
import app.network.ApiClient;
import app.order.ui.OrderListFragment;
import cn.sharesdk.framework.Platform;
import shopserver.ShopServer;
import support.AppTest;
import support.Orders;
import support.Shop;
import support.Started;
import support.Views;

@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest extends AppTest {
    private MyOrderActivity open(String tab) {
        // The tab extra names the tab to select by its title, such as 全部 or 待收货.
        Bundle extras = new Bundle();
        extras.putString("tab", tab);
        return Robolectric.buildActivity(MyOrderActivity.class, Orders.route("/order/myorder", extras)).setup().get();
    }

    /** The page of this tab position (the pager keeps its neighbours too). */
    private static View page(MyOrderActivity activity, int position) {
        // The child tag is the form FragmentPagerAdapter gives its pages; a page the pager has not
        // created is not found, and requireView fails if the page has no view.
        return activity.getSupportFragmentManager().findFragmentByTag("GOODS_LIST_FRAGMENT").getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position).requireView();
    }

    private static View row(View screen, String orderId) {
        // Goes two parents up from the order-number label to reach the row holding that order's
        // buttons and amounts, so a layout change there breaks every row lookup.
        return (View) Views.find(screen, "订单编号：" + orderId).getParent().getParent();
    }

    @Test
    public void theTabOfTheExtraShowsItsOrdersAndEachTabItsOwn() {
        Shop.register("13800000071");
        String unpaid = Orders.place("13800000071", "待付款");
        String shipped = Orders.place("13800000071", "待收货");
        String refunding = Orders.place("13800000071", "申请中");

        MyOrderActivity activity = open("待收货");
        View screen = activity.getWindow().getDecorView();
        // Waits on page 3, the 待收货 position, until the shipped order shows.
        Shop.idleUntil(() -> Views.find(page(activity, 3), "订单编号：" + shipped) != null);

        // The extra selected position 3 in the pager.
        assertEquals(3, ((ViewPager) screen.findViewById(R.id.view_pager)).getCurrentItem());
        // Page 3 lists only the shipped order, though the user has three.
        assertEquals(1, ((RecyclerView) page(activity, 3).findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        // A 待收货 row offers receipt, refund and card-secret actions, along with its price ¥25.00
        // and quantity x1.
        assertTrue(Views.texts(row(page(activity, 3), shipped)).containsAll(Arrays.asList("待收货", "确认收货", "申请退款", "查看卡密", "¥25.00", "x1")));
        // The first view on screen with this text is clicked; the pager then moves to position 4,
        // where the refunding order is listed and the unpaid one is not.
        Views.find(screen, "申请退款").performClick();
        Shop.idleUntil(() -> Views.find(page(activity, 4), "订单编号：" + refunding) != null);
        assertEquals(4, ((ViewPager) screen.findViewById(R.id.view_pager)).getCurrentItem());
        assertTrue(Views.texts(row(page(activity, 4), refunding)).contains("申请中"));
        assertNull(Views.find(page(activity, 4), "订单编号：" + unpaid));
        // The service text opens the chat screen.
        Views.find(screen, "客服").performClick();
        assertEquals(KFChatActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rowsPayUnpaidAndConfirmReceiptMovingTheOrderToCompleted() {
        ShopServer server = Shop.server();
        Shop.register("13800000072");
        String unpaid = Orders.place("13800000072", "待付款");
        String shipped = Orders.place("13800000072", "待收货");
        HashMap<String, Object> profile = new HashMap<>();
        profile.put("openid", "openid-72");
        // The pay request's openId comes out as openid-72, the value planted here before the
        // screen opens.
        Platform.signInProfile = profile;
        MyOrderActivity activity = open("全部");
        Shop.idleUntil(() -> Views.find(page(activity, 0), "订单编号：" + shipped) != null);

        Views.find(row(page(activity, 0), unpaid), "立即付款").performClick();
        // Tapping pay on the unpaid row must send this exact request with the order id and the
        // openid.
        Shop.idleUntil(() -> server.requests.contains("POST order/wxpay phone=13800000072&orderId=" + unpaid + "&openId=openid-72"));
        // Confirm receipt is tapped on the other row, and the wait ends when that row redraws with
        // the completed status.
        Views.find(row(page(activity, 0), shipped), "确认收货").performClick();
        Shop.idleUntil(() -> Views.texts(row(page(activity, 0), shipped)).contains("已完成"));

        // The pay request alone leaves the unpaid order's status unchanged on the server and
        // starts no activity, while the confirmed order is 已完成 there too.
        assertEquals("待付款", server.status(unpaid));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("已完成", server.status(shipped));
    }

    @Test
    public void rowsCountDownCopyTheNumberAndOpenRefundAndCardSecrets() {
        Shop.register("13800000073");
        String paid = Orders.place("13800000073", "待发货");
        String received = Orders.place("13800000073", "已完成");
        MyOrderActivity activity = open("全部");
        Shop.idleUntil(() -> Views.find(page(activity, 0), "订单编号：" + received) != null);
        View paidRow = row(page(activity, 0), paid);

        // A just-placed paid order shows a countdown that begins under 24 hours, hence 23 hours
        // remaining.
        assertTrue(((TextView) paidRow.findViewById(R.id.tv_refundtime)).getText().toString().startsWith("客服正在奋力充值中，剩余:23小时"));
        // Copying puts the bare order number on the clipboard and also shows a dialog with the
        // 联系客服 text.
        Views.find(paidRow, "复制订单号").performClick();
        assertEquals(paid, ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(Views.dialogShowing("联系客服") != null);
        Views.find(paidRow, "申请退款").performClick();
        // Each intent is read right after its click, so the refund and card-secret intents are
        // captured separately.
        Intent refund = Started.intent(activity);
        Views.find(row(page(activity, 0), received), "查看卡密").performClick();
        Intent secrets = Started.intent(activity);

        assertEquals(RefundOrderActivity.class.getName(), refund.getComponent().getClassName());
        // The refund screen receives the whole order item as a serializable extra, while the
        // card-secret screen gets only the order id.
        assertEquals(paid, ((MyOrderBeanItem) refund.getSerializableExtra("goodsModel")).getOrderId());
        assertEquals(MyOrderSecretActivity.class.getName(), secrets.getComponent().getClassName());
        assertEquals(received, secrets.getStringExtra("orderId"));
    }

    @Test
    public void aRebuiltOrdersViewKeepsSixTabsAndTheCompletedPageLeavesTheEventBusWhenClosed() {
        Shop.register("13800000074");
        Bundle extras = new Bundle();
        extras.putString("tab", "已完成");
        ActivityController<MyOrderActivity> controller = Robolectric.buildActivity(MyOrderActivity.class, Orders.route("/order/myorder", extras)).setup();
        FragmentManager screens = controller.get().getSupportFragmentManager();
        OrderListFragment orders = (OrderListFragment) screens.findFragmentByTag("GOODS_LIST_FRAGMENT");
        // Position 5 is the 已完成 page that the extra selected, and it is registered on the default
        // EventBus while shown.
        Fragment completed = orders.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":5");
        assertTrue(EventBus.getDefault().isRegistered(completed));

        // Detach and attach rebuild the fragment's view, so a setup that appended titles again
        // would push the count past six.
        screens.beginTransaction().detach(orders).commitNow();
        screens.beginTransaction().attach(orders).commitNow();
        assertEquals(6, orders.tabTitles.size());

        // Without unregistering, the shared default bus would keep the destroyed completed page as
        // a subscriber.
        controller.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(completed));
    }

    @Test
    public void aCardSecretRequestLostOnTheNetworkOrWithoutAStoredPhoneClosesItsLoadingDialog() throws IOException {
        Shop.register("13800000075");
        String received = Orders.place("13800000075", "已完成");
        MyOrderActivity activity = open("全部");
        Shop.idleUntil(() -> Views.find(page(activity, 0), "订单编号：" + received) != null);
        int closedPort;
        // The same dead-port approach as the withdraw tests is used: a port bound then closed,
        // with every request redirected to it.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        String nowhere = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + closedPort + "/";
        Interceptor offline = chain -> {
            chain.request().baseUrl = nowhere;
            return false;
        };
        ApiClient.instance.retrofit.interceptors.add(0, offline);
        try {
            // The card-secret button is the action whose request fails here.
            Views.find(row(page(activity, 0), received), "查看卡密").performClick();
            Shop.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("操作失败："));
            // The latest dialog is the loading dialog shown for this request.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // Removed in finally so the shared client keeps no dead-port redirect for later tests.
            ApiClient.instance.retrofit.interceptors.remove(offline);
        }

        RuntimeEnvironment.getApplication().getSharedPreferences("cache_file", 0).edit().remove("local_phonenumber").commit();
        // Without the stored phone the dialog is checked at once, as no request should go out.
        Views.find(row(page(activity, 0), received), "查看卡密").performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
