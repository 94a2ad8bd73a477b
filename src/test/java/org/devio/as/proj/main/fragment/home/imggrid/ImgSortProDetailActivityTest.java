/*
 * Robolectric tests of the image-sort product detail screen. The first opens it from a home-screen
 * icon, checks the goods request, text fields and prices, then drives the count, buy and
 * customer-service buttons. The second holds the standards reply on a local relay server until the
 * activity is destroyed, then checks that the late data never reaches the fragment's tab items.
 * The relay depends on the API client's shared interceptor list, so the test puts its interceptor
 * first and removes it in a finally block.
 */
package org.devio.as.proj.main.fragment.home.imggrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.example.weblibrary.Activity.KFChatActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.devio.as.proj.main.MainActivity;
import org.devio.as.proj.main.R;
import org.devio.as.proj.main.order.OrderBuyActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.goods.standard.ProductDetailFragment;
import app.net.call.Interceptor;
import app.network.ApiClient;
import shopserver.ShopServer;
import support.AppTest;
import support.Chat;
import support.MainScreen;
import support.Orders;
import support.Shop;
import support.Started;
import support.Views;

@RunWith(RobolectricTestRunner.class)
public class ImgSortProDetailActivityTest extends AppTest {
    @Test
    public void homeIconShowsStandardsAndDetailThenCountsBuysAndAsksService() {
        Chat.vendor();
        ShopServer server = Shop.server();
        MainActivity main = new MainScreen("首页").activity;
        View home = main.getWindow().getDecorView();
        // The icon label is found by its text, and the click goes to its parent, the cell holding
        // that label.
        Shop.idleUntil(() -> Views.find(home, "星巴克") != null);
        ((View) Views.find(home, "星巴克").getParent()).performClick();

        ImgSortProDetailActivity detail = Started.launch(main, ImgSortProDetailActivity.class);
        View screen = detail.getWindow().getDecorView();
        ViewGroup rows = screen.findViewById(R.id.ln_data);
        // Waits for a standards row and the first comment text together, so both parts of the
        // screen are loaded before checking.
        Shop.idleUntil(() -> Views.find(rows, "大杯美式") != null && "到店出示券码".equals(Views.text(screen, R.id.tv_comment_1)));
        // The request line confirms the two routing values reached the goods query as bigclassic
        // and classicName.
        assertTrue(server.requests.contains("GET goods/list bigclassic=A大类&classicName=星巴克"));
        assertEquals("正品保障，未使用可退", Views.text(screen, R.id.tv_arranty));
        assertEquals("¥ 25.0", Views.text(screen, R.id.tv_fumoney));

        // Starting from a count of 1, two plus presses and one minus leave 2. The total is then 2
        // × 22.0 = 44.0 and the discount 2 × 8.0 = 16.0.
        rows.getChildAt(1).performClick();
        screen.findViewById(R.id.lv_plus).performClick();
        screen.findViewById(R.id.lv_plus).performClick();
        screen.findViewById(R.id.lv_del).performClick();
        assertEquals("2", Views.text(screen, R.id.tv_num));
        assertEquals("44.0", Views.text(screen, R.id.tv_pro_now_money));
        assertEquals("优惠¥ 16.0", Views.text(screen, R.id.tv_coupsemoney));

        screen.findViewById(R.id.lv_buy).performClick();
        Intent buy = Started.intent(detail);
        assertEquals(OrderBuyActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals(2, buy.getIntExtra("num", 0));
        assertEquals("大杯美式", buy.getStringExtra("prostandard"));
        // money is the unit price, not the 44.0 total.
        assertEquals(22.0f, buy.getFloatExtra("money", 0f), 0.001f);

        screen.findViewById(R.id.lv_service).performClick();
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertEquals(KFChatActivity.class.getName(), chat.getComponent().getClassName());
        // This chat intent carries a message string that names the chosen standard and the current
        // unit price.
        String messages = chat.getStringExtra("chatMessagesStr");
        assertTrue(messages, messages.contains("咨询商品规格：大杯美式") && messages.contains("商品现价：22.0"));
    }

    @Test
    public void aDetailClosedBeforeItsStandardsAndItemDetailArriveLeavesThemUnshown() throws Exception {
        ShopServer server = Shop.server();
        // the standards reply reaches the app only once the detail is closed
        CountDownLatch closed = new CountDownLatch(1);
        // Port 0 lets the system pick a free loopback port; the interceptor reads it back later
        // through getAddress().
        HttpServer late = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        late.createContext("/", exchange -> {
            try {
                // Blocks each relayed request until the latch drops or ten seconds pass. After a
                // timeout the reply is still relayed, so a run that never counts down only goes
                // slower.
                closed.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            byte[] reply;
            // Strips the leading slash from the request path and fetches that path from the real
            // shop server, then returns its bytes unchanged with status 200.
            try (InputStream in = new URL(server.baseUrl() + exchange.getRequestURI().toString().substring(1)).openStream()) {
                reply = in.readAllBytes();
            }
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        // A cached pool lets a blocked handler wait without stopping other requests to this relay.
        late.setExecutor(Executors.newCachedThreadPool());
        late.start();
        Interceptor held = chain -> {
            // Only standards calls are redirected, and the null-response check limits the change
            // to the call before any reply exists; every other call keeps the shop server's base
            // URL.
            if (chain.response() == null && chain.request().relativeUrl.startsWith("goods/standards")) {
                chain.request().baseUrl = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + late.getAddress().getPort() + "/";
            }
            return false;
        };
        // Index 0 puts this interceptor ahead of the client's existing ones in the list.
        ApiClient.instance.retrofit.interceptors.add(0, held);
        try {
            Bundle extras = new Bundle();
            extras.putString("bigclassic", "A大类");
            extras.putString("classicName", "星巴克");
            ActivityController<ImgSortProDetailActivity> detail = Robolectric.buildActivity(ImgSortProDetailActivity.class, Orders.route("/imgsort/detail", extras)).setup();
            // The fragment is found by tag, and holding the reference lets the test read its
            // fields after the activity is destroyed.
            ProductDetailFragment page = (ProductDetailFragment) detail.get().getSupportFragmentManager().findFragmentByTag("GOODS_LIST_FRAGMENT");
            // Waiting only for the titles, not the items, leaves the held standards call pending
            // when the activity is destroyed.
            Shop.idleUntil(() -> !page.tabTitles.isEmpty());

            // The full teardown runs before the latch is released, so the standards reply can only
            // reach the app after destroy.
            detail.pause().stop().destroy();
            closed.countDown();
            // A goods/library request reaching the server is the sign the test waits for; the
            // sleep and the main-looper idle then let any pending callbacks run.
            Shop.idleUntil(() -> server.requests.stream().anyMatch(r -> r.startsWith("GET goods/library")));
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();

            // An empty list shows the late replies were not applied to the closed screen.
            assertTrue(page.tabItems.isEmpty());
        } finally {
            // Cleanup removes the interceptor from the shared client and releases the latch in
            // case the test failed before counting down. It then stops the relay at once with no
            // grace delay.
            ApiClient.instance.retrofit.interceptors.remove(held);
            closed.countDown();
            late.stop(0);
        }
    }
}
