/*
 * Checks the dialogs the home screen opens as its replies arrive: the red-package offer, the
 * update prompt, the rebate summary and today's bargain. It also checks that replies arriving
 * after the screen has closed open nothing. launchHome stores is_agree as true, starts
 * MainActivity against the test shop server and waits until the server has seen the special-price
 * request. dialogWith finds a dialog by a view id it holds, because several dialogs can be up at
 * once.
 */
package app.home.items;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import org.devio.as.proj.common.tab.HiFragmentTabView;
import org.devio.as.proj.main.MainActivity;
import org.devio.as.proj.main.R;
import org.devio.as.proj.main.model.SpecialPriceBean;
import org.devio.as.proj.main.order.OrderBuyActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.core.DateFormatUtils;
import app.core.PrefsHelper;
import app.net.api.HomeApi;
import app.network.ApiClient;
import shopserver.ShopServer;
import support.AppTest;
import support.Orders;
import support.Shop;
import support.Started;
import support.Views;

@RunWith(RobolectricTestRunner.class)
public class HomeDialogsTest extends AppTest {
    private ShopServer server;

    private void launchHome() {
        PrefsHelper.INSTANCE.putBoolean("is_agree", true);
        server = Shop.server();
        Robolectric.buildActivity(MainActivity.class).setup();
        Shop.idleUntil(() -> server.requests.stream().anyMatch(r -> r.startsWith("GET home/special/pro")));
    }

    /** The shown dialog holding a view of this id. */
    private static Dialog dialogWith(int id) {
        // The shown-dialogs list keeps dialogs after they close, so isShowing filters those out;
        // the first match wins, and null means none.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void redPackageIsClaimedOnceForTheStoredPhone() {
        Shop.register("13800000021");
        launchHome();
        // The offer is expected to be up as soon as launchHome returns, with no extra wait.
        Dialog promo = dialogWith(R.id.imgQiang);

        promo.findViewById(R.id.imgQiang).performClick();
        // The dialog closes once the reply to the claim is handled.
        Shop.idleUntil(() -> !promo.isShowing());

        assertTrue(server.requests.contains("POST home/red/package phone=13800000021"));
        // local_red_package records that the claim went through.
        assertTrue(PrefsHelper.INSTANCE.getBoolean("local_red_package"));
        assertEquals("红包已经发放，个人中心查看余额度！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNewerVersionOnTheServerPromptsAnUpdate() {
        // Publishing version 2, named 1.1, on the server is what makes the home screen show its
        // update prompt.
        Shop.server().publishVersion("2", "1.1", "https://shop.example/download/app-1.1.apk");
        launchHome();
        Shop.idleUntil(() -> Views.dialogShowing("发现新版本") != null);

        assertNotNull(Views.find(Views.dialogShowing("发现新版本").getWindow().getDecorView(), "升级"));
    }

    @Test
    public void rebatesOfShippedOrdersAreSummedInADialog() {
        Shop.register("13800000022");
        // A single order in the 待收货 state is placed for the registered phone; the dialog sums its
        // rebate and points.
        Orders.place("13800000022", "待收货");
        launchHome();
        Shop.idleUntil(() -> dialogWith(R.id.tvRebate) != null);

        assertEquals("返现:1.5,积分2", ((TextView) dialogWith(R.id.tvRebate).findViewById(R.id.tvRebate)).getText().toString());
    }

    @Test
    public void todaysBargainShowsOpensItsBuyPageAndItsBoxSilencesItForToday() {
        launchHome();
        Shop.idleUntil(() -> dialogWith(R.id.tvItemTitle) != null);
        Dialog bargain = dialogWith(R.id.tvItemTitle);
        assertEquals("星巴克", ((TextView) bargain.findViewById(R.id.tvItemTitle)).getText().toString());
        assertEquals("中杯拿铁", ((TextView) bargain.findViewById(R.id.tvReturn)).getText().toString());

        // Clicking the image starts the buy page, which is launched here from the application.
        bargain.findViewById(R.id.tvRmdImg).performClick();
        View buy = Started.launch(RuntimeEnvironment.getApplication(), OrderBuyActivity.class).getWindow().getDecorView();
        Shop.idleUntil(() -> Views.find(buy.findViewById(R.id.ln_pros), "中杯拿铁") != null);

        ((CheckBox) bargain.findViewById(R.id.cb)).setChecked(true);

        // Checking the box stores today's date, which silences the dialog for the rest of the day.
        assertEquals(DateFormatUtils.getCurrentDate("yyyy-MM-dd"), PrefsHelper.INSTANCE.getString("no_show_bargain_carlendar"));
        bargain.findViewById(R.id.ivClose).performClick();
        assertFalse(bargain.isShowing());
    }

    @Test
    public void repliesThatArriveAfterTheHomeScreenClosedShowNothing() throws InterruptedException {
        PrefsHelper.INSTANCE.putBoolean("is_agree", true);
        server = Shop.server();
        server.publishVersion("2", "1.1", "https://shop.example/download/app-1.1.apk");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The fragment is kept so that its request methods can still be called after the activity
        // is destroyed.
        HomeFragment home = (HomeFragment) ((HiFragmentTabView) main.get().findViewById(R.id.fragment_tab_view2)).getCurrentFragment();
        Shop.idleUntil(() -> Views.dialogShowing("发现新版本") != null && dialogWith(R.id.tvItemTitle) != null);
        main.pause().stop().destroy();
        // The count of dialogs shown so far; the final check expects it to be unchanged.
        int shown = ShadowDialog.getShownDialogs().size();
        server.requests.clear();

        // the home screen's bargain, titles and version requests, answered once it is gone
        home.requestBargain(new SpecialPriceBean(1, 1, 11, "星巴克", "中杯拿铁", DateFormatUtils.getCurrentDate("yyyy-MM-dd"), 0));
        home.loadHomeTitles();
        ApiClient.INSTANCE.createService(HomeApi.class).latestVersion().enqueue(new UpdateVersionCallback(home));
        // Waiting for all three requests shows they were sent; the sleep gives the replies time to
        // come back, and idling runs their callbacks on the main thread.
        Shop.idleUntil(() -> server.requests.size() == 3);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }
}
