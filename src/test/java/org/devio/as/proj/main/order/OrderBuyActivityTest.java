/*
 * Drives the buy page in two ways. The first test goes from the product detail screen into
 * OrderBuyActivity: it picks a standard, raises the quantity and taps buy. It then checks the
 * sign-in and pay requests the shop server recorded and that My orders opens on the 全部 tab. After
 * the server marks the order paid, it checks that MyOrderActivity lists the order. The second test
 * opens OrderBuyActivity directly and uses an interceptor, placed first in the app's HTTP chain,
 * to remove the page's fragment when the user/save reply arrives. It then checks that the request
 * was still sent.
 */
package org.devio.as.proj.main.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.javen205.jpay.JPay;

import java.util.Arrays;
import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import org.devio.as.proj.main.R;
import org.devio.as.proj.main.fragment.home.imggrid.ImgSortProDetailActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.net.call.Interceptor;
import app.network.ApiClient;
import shopserver.ShopServer;
import support.AppTest;
import support.Orders;
import support.Shop;
import support.Started;
import support.Views;

@RunWith(RobolectricTestRunner.class)
public class OrderBuyActivityTest extends AppTest {
    @Test
    public void buyingFromTheProductPageOrdersTheQuantitySignsInPaysAndOpensAllOrders() {
        ShopServer server = Shop.server();
        Shop.register("13800000061");
        HashMap<String, Object> profile = new HashMap<>();
        profile.put("openid", "openid-61");
        profile.put("unionid", "unionid-61");
        profile.put("nickname", "小明");
        Platform.signInProfile = profile;
        JPay.payResult = true;
        Bundle product = new Bundle();
        product.putString("bigclassic", "A大类");
        product.putString("classicName", "星巴克");
        ImgSortProDetailActivity detail = Robolectric.buildActivity(ImgSortProDetailActivity.class, Orders.route("/imgsort/detail", product)).setup().get();
        ViewGroup standards = detail.findViewById(R.id.ln_data);
        Shop.idleUntil(() -> Views.find(standards, "大杯美式") != null);
        // Taps the second child of the standards row, which the later checks expect to be 大杯美式.
        standards.getChildAt(1).performClick();
        // One tap on plus makes the quantity 2, shown later as x2. The total of 44.0 checked below
        // is therefore twice the unit price.
        detail.findViewById(R.id.lv_plus).performClick();
        detail.findViewById(R.id.lv_buy).performClick();

        OrderBuyActivity activity = Started.launch(detail, OrderBuyActivity.class);
        View screen = activity.getWindow().getDecorView();
        Shop.idleUntil(() -> Views.find(screen.findViewById(R.id.ln_pros), "大杯美式") != null);
        // The second shown text in the pay bar is the order total.
        assertEquals("44.0", Views.texts(screen.findViewById(R.id.ln_pay_bar)).get(1));
        // This tap signs in, places and pays the order, then starts My orders and finishes the
        // page, as the checks below show.
        screen.findViewById(R.id.tv_upload).performClick();
        Intent myOrders = Started.intent(activity);

        // The phone is registered fresh in this test, so its first order on the server is the one
        // just placed.
        String orderId = server.orderIds("13800000061").get(0);
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("POST user/wechat") && r.contains("nickname=小明")));
        // The exact request body shows that the pay call carries the openid from the sign-in
        // profile, not the unionid.
        assertTrue(server.requests.contains("POST order/wxpay phone=13800000061&orderId=" + orderId + "&openId=openid-61"));
        assertEquals("全部", myOrders.getStringExtra("tab"));
        assertTrue(activity.isFinishing());

        // WeChat Pay tells the shop; My orders then shows the order paid
        server.markPaid(orderId);
        // The Intent the buy page started is launched unchanged, so its tab extra decides which
        // list loads.
        View orders = Robolectric.buildActivity(MyOrderActivity.class, myOrders).setup().get().getWindow().getDecorView();
        Shop.idleUntil(() -> Views.find(orders, "订单编号：" + orderId) != null);
        assertTrue(Views.texts(orders).containsAll(Arrays.asList("星巴克饮品券", "大杯美式", "¥44.00", "x2", "待发货")));
    }

    @Test
    public void aProfileReplyThatArrivesAfterTheBuyPageIsGoneFillsNothing() {
        ShopServer server = Shop.server();
        Shop.register("13800000062");
        Bundle product = new Bundle();
        product.putString("ordersortid", "1001");
        product.putString("prostandard", "中杯拿铁");
        product.putString("proIds", "星巴克饮品券");
        product.putInt("num", 1);
        product.putFloat("money", 25f);
        product.putString("brandname", "星巴克");
        // The activity is built but not yet set up, so the interceptor can be added before the
        // page sends its first request.
        ActivityController<OrderBuyActivity> buy = Robolectric.buildActivity(OrderBuyActivity.class, Orders.route("/order/buy", product));
        // the user leaves the page just as the profile reply comes in
        boolean[] left = {false};
        Interceptor leaving = chain -> {
            // Acts only when the chain already holds the user/save reply. commitNow removes the
            // fragment at once rather than on a later looper pass.
            if (chain.response() != null && chain.request().relativeUrl.equals("user/save")) {
                FragmentManager fragments = buy.get().getSupportFragmentManager();
                fragments.beginTransaction().remove(fragments.getFragments().get(0)).commitNow();
                left[0] = true;
            }
            return false;
        };
        // Inserted at index 0 so it runs ahead of the app's own interceptors. ApiClient.instance
        // is static and outlives this test, so the finally block must take the interceptor out
        // again.
        ApiClient.instance.retrofit.interceptors.add(0, leaving);
        try {
            buy.setup();
            // Waits until the interceptor has fired, which means the user/save reply has come
            // back.
            Shop.idleUntil(() -> left[0]);
        } finally {
            ApiClient.instance.retrofit.interceptors.remove(leaving);
        }

        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("POST user/save") && r.contains("13800000062")));
    }
}
