/*
 * Drives the customer-service chat from its entry points and checks its pages, downloads and quit
 * handling against the chat vendor server from Chat.vendor. Here that server answers the visitor
 * login with an expired-account failure. Two tests open the chat, from the home tile and from my
 * orders after a closed product detail, and wait for that failure toast. One follows links and
 * file downloads of the shared SdkConfig.webView into their own screens. One feeds quit notices
 * and a login failure straight to JSAndroid and the ChatHandler singleton. The tests change global
 * SDK state, such as the activity stack, hasGuestSession and handler listeners, so each clears or
 * restores what it touches.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.weblibrary.Activity.KFChatActivity;
import com.example.weblibrary.Activity.KFFileDownloadActivity;
import com.example.weblibrary.Activity.KFWebViewActivity;
import com.example.weblibrary.ChatExchange.JSAndroid;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.devio.as.proj.main.R;
import org.devio.as.proj.main.fragment.home.category.CategoryDetailDetailActivity;
import org.devio.as.proj.main.order.MyOrderActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.chat.ChatClient;
import app.chat.ChatHandler;
import app.home.goods.ProductDetailFragment;
import callback.listener.ConnectListener;
import chatvendor.ChatVendor;
import sdk.activity.ActivityStack;
import sdk.config.SdkConfig;
import support.AppTest;
import support.Chat;
import support.MainScreen;
import support.Orders;
import support.Shop;
import support.Started;
import support.Views;
import v.a.a.a.b.category.adapter.CategoryFragment;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class ChatButtonTest extends AppTest {
    @Test
    public void movieDaixiaOpensTheChatWhichEndsInTheExpiredAccountMessage() {
        ChatVendor vendor = Chat.vendor();
        MainScreen main = new MainScreen("首页");
        View screen = main.activity.getWindow().getDecorView();
        // the main screen's own visitor login ends there first
        Shop.idleUntil(() -> Views.find(screen, "电影代下") != null && "登录服务失败- 账号已到期".equals(ShadowToast.getTextOfLatestToast()));
        // Resetting the toast and the vendor's request log means the checks below see only what
        // the chat screen does.
        ShadowToast.reset();
        vendor.requests.clear();

        ((View) Views.find(screen, "电影代下").getParent()).performClick();
        // Under Robolectric, clicking the tile only queues the chat intent; the activity is then
        // built from that intent by hand.
        Intent chat = shadowOf(main.activity).getNextStartedActivity();
        assertEquals(KFChatActivity.class.getName(), chat.getComponent().getClassName());
        KFChatActivity chatScreen = Robolectric.buildActivity(KFChatActivity.class, chat).setup().get();
        // the chat page (the SDK's shared WebView) under the default title
        assertEquals("客服", ((TextView) chatScreen.findViewById(R.id.toolbar_title)).getText().toString());
        assertSame(SdkConfig.webView, ((LinearLayout) chatScreen.findViewById(R.id.ll_wv)).getChildAt(0));
        Shop.idleUntil(() -> "登录服务失败- 账号已到期".equals(ShadowToast.getTextOfLatestToast()));

        // the chat screen logs the visitor in again with the key of the main screen's login
        assertTrue(vendor.requests.size() > 0);
        // The assertion message is the request itself, so a failure shows what was actually sent.
        assertTrue(vendor.requests.get(0), vendor.requests.get(0).startsWith("action=SdkGuestLgn&app_key=YOUR_APP_KEY&type=0&arg="));
        // The failed login leaves no guest session open.
        assertFalse(SdkConfig.hasGuestSession);
    }

    @Test
    public void theFloatingServiceOfMyOrdersAfterAClosedProductDetailEndsInTheExpiredAccountMessage() {
        Chat.vendor();
        Shop.register("13800000111");
        MainScreen category = new MainScreen("分类");
        CategoryFragment tab = (CategoryFragment) category.page();
        // Wait for the first class's goods to be laid out before clicking one.
        Shop.idleUntil(() -> tab.rightList.getChildCount() > 0);
        // Clicking a goods row starts the product detail, which is built on the next line from the
        // intent the click queued.
        tab.rightList.getChildAt(0).performClick();
        ActivityController<CategoryDetailDetailActivity> detail = Robolectric.buildActivity(CategoryDetailDetailActivity.class, Started.intent(category.activity)).setup();
        // the product detail shows its prices and both of its item-library entries, and its visitor
        // login ends in the message and keeps its listener
        View product = detail.get().getWindow().getDecorView();
        ProductDetailFragment page = (ProductDetailFragment) detail.get().getSupportFragmentManager().getFragments().get(0);
        Shop.idleUntil(() -> "33.0".equals(Views.text(product, R.id.tv_pro_money)) && page.tabItems.size() == 2
                && "登录服务失败- 账号已到期".equals(ShadowToast.getTextOfLatestToast()));
        // The detail is closed fully before my orders opens, so the chat's failure message is
        // checked after the screen that ran the earlier login is gone.
        detail.pause().stop().destroy();
        // Cleared so that the wait below only passes on a new toast.
        ShadowToast.reset();

        Bundle tabExtra = new Bundle();
        tabExtra.putString("tab", "全部");
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class, Orders.route("/order/myorder", tabExtra)).setup().get();
        // The floating service button of my orders queues the chat screen.
        orders.findViewById(R.id.tv_call_submit).performClick();
        Intent chat = shadowOf(orders).getNextStartedActivity();
        assertEquals(KFChatActivity.class.getName(), chat.getComponent().getClassName());
        Robolectric.buildActivity(KFChatActivity.class, chat).setup();
        Shop.idleUntil(() -> "登录服务失败- 账号已到期".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(SdkConfig.hasGuestSession);
    }

    @Test
    public void theChatPagesLinksAndFilesOpenInTheirScreens() throws Exception {
        Chat.vendor();
        // screens earlier tests left open
        ActivityStack.activityStack.clear();
        Application app = RuntimeEnvironment.getApplication();
        // Asks for the chat with this id from the application context; the next line builds the
        // chat screen that this queued.
        ChatClient.openChat("10439601", null, null, app, null, null);
        ActivityController<KFChatActivity> chat = Robolectric.buildActivity(KFChatActivity.class, Started.intent(app)).setup();

        // a link of the chat page opens the web page screen, which loads no plain-HTTP content into a secure page
        shadowOf(SdkConfig.webView).getWebViewClient().shouldOverrideUrlLoading(SdkConfig.webView, "https://shop.example/notice");
        KFWebViewActivity link = Started.launch(chat.get(), KFWebViewActivity.class);
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, link.webView.getSettings().getMixedContentMode());
        ActivityStack.getInstance().finishActivity(link);

        // Holds the file server's reply until it is released, so the download stays in flight
        // while a second download screen opens.
        CountDownLatch answer = new CountDownLatch(1);
        // Port 0 lets the system pick a free loopback port, which the URL below reads back.
        HttpServer files = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        files.createContext("/a.txt", exchange -> {
            try {
                // The wait is capped at 10 seconds, so a stuck test still ends the exchange.
                answer.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            // The length 5 matches both the body and the size passed to onDownloadStart.
            exchange.sendResponseHeaders(200, 5);
            exchange.getResponseBody().write("hello".getBytes(StandardCharsets.UTF_8));
            exchange.close();
        });
        files.start();
        try {
            String url = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + files.getAddress().getPort() + "/a.txt";
            DownloadListener download = shadowOf(SdkConfig.webView).getDownloadListener();
            download.onDownloadStart(url, "", "attachment; filename=a.txt", "text/plain", 5);
            // The listener queues a download screen on the activity that is on top, which is the
            // chat screen here.
            Intent file = shadowOf(chat.get()).getNextStartedActivity();
            KFFileDownloadActivity first = Robolectric.buildActivity(KFFileDownloadActivity.class, file).setup().get();
            // the app's own cache folder takes the download with no storage permission granted
            first.actionButton.performClick();
            assertEquals("正在下载", first.stateView.getText().toString());

            // the screen reopened while the download is in flight shows its end
            new File(first.localPath).getParentFile().mkdirs();
            // A one-byte file at the target path is what the reopened screen finds while the
            // transfer is still held.
            Files.write(new File(first.localPath).toPath(), new byte[1]);
            KFFileDownloadActivity second = Robolectric.buildActivity(KFFileDownloadActivity.class, file).setup().get();
            assertEquals("下载中", second.stateView.getText().toString());
            // Releasing the latch lets the server finish, and the second screen then reports the
            // end of the download that the first screen started.
            answer.countDown();
            Shop.idleUntil(() -> second.actionButton.isEnabled());
            assertEquals("已下载", second.stateView.getText().toString());
            assertEquals("打开", second.actionButton.getText().toString());

            // a file the server does not have fails its download and leaves no file
            download.onDownloadStart(url.replace("a.txt", "gone.txt"), "", "attachment; filename=gone.txt", "text/plain", 5);
            // This time the download screen is queued on the second download screen, which is now
            // on top.
            KFFileDownloadActivity gone = Robolectric.buildActivity(KFFileDownloadActivity.class, shadowOf(second).getNextStartedActivity()).setup().get();
            gone.actionButton.performClick();
            Shop.idleUntil(() -> gone.actionButton.isEnabled());
            assertEquals("文件下载失败，请检查网络", gone.stateView.getText().toString());
            assertFalse(new File(gone.localPath).exists());

            // a file that no app opens leaves a message, not a crash
            shadowOf(app).checkActivities(true);
            second.actionButton.performClick();
            assertEquals("没有可以打开此文件的应用", ShadowToast.getTextOfLatestToast());
        } finally {
            // Restoring the checks, releasing the latch and stopping the server happen even on
            // failure, so the server thread is not left waiting and later tests resolve activities
            // as usual.
            shadowOf(app).checkActivities(false);
            answer.countDown();
            files.stop(0);
        }

        // with no screen on top, a download of the chat page is dropped
        ActivityStack.activityStack.clear();
        shadowOf(SdkConfig.webView).getDownloadListener().onDownloadStart("https://shop.example/b.txt", "", "attachment; filename=b.txt", "text/plain", 5);
        assertNull(shadowOf(chat.get()).getNextStartedActivity());
    }

    @Test
    public void theChatPagesQuitNoticeClosesTheSessionForItsListenerAndAMalformedOneChangesNothing() {
        // ChatHandler is a singleton shared across tests, so its listeners are saved here and
        // restored in finally.
        ChatHandler handler = ChatHandler.getInstance();
        ConnectListener connectListener = handler.connectListener;
        // An array lets the lambda count the close calls.
        int[] closed = {0};
        handler.closeListener = () -> closed[0]++;
        try {
            JSAndroid page = new JSAndroid();
            SdkConfig.hasGuestSession = true;
            // A truncated JSON notice and one with no code must both leave the session as it is.
            page.getQuitState("{\"code\":");
            page.getQuitState("{}");
            // The notice's effects are posted to the main looper; idling runs them before the
            // check.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(SdkConfig.hasGuestSession);
            // A code of 1 closes the session and calls the close listener exactly once.
            page.getQuitState("{\"code\":\"1\"}");
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, closed[0]);
            assertFalse(SdkConfig.hasGuestSession);

            // a failed login ends the login checks with no connect listener too
            handler.connectListener = null;
            SdkConfig.hasGuestSession = true;
            handler.dispatchConnectFailure("账号已到期");
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(SdkConfig.hasGuestSession);
        } finally {
            handler.closeListener = null;
            handler.connectListener = connectListener;
        }
    }
}
