/*
 * Checks the phone top-up screen, reached from the home tab or built straight from the
 * /home/hot/recommend route, against the shop server. The operator tabs in top_tab_layout_recharge
 * choose which set of prices the amount tiles (rl_out_*) show. Selecting a tile puts its price in
 * tv_money and gives the tile the selected background. Tapping tv_recharge posts an order as JSON
 * with the operator index, the isLowcharge flag, the face value, the price, the logged-in number
 * and the number typed in. A last test feeds RechargeFragment.showBanner a reply with no banners
 * and checks that its notice still shows.
 */
package org.devio.as.proj.main.biz.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import org.devio.as.proj.main.MainActivity;
import org.devio.as.proj.main.R;
import org.devio.as.proj.main.model.HomeHotRecommentRechareg;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.goods.category.RechargeFragment;
import com.google.gson.Gson;
import home.recharge.ui.RechargeTabFragment;
import shopserver.ShopServer;
import support.AppTest;
import support.MainScreen;
import support.Orders;
import support.Shop;
import support.Started;
import support.Views;

@RunWith(RobolectricTestRunner.class)
public class HomeHotRecommentRechargeActivityTest extends AppTest {
    @Test
    public void operatorTabAndTileSetWhatIsSubmittedForTheTypedPhone() {
        ShopServer server = Shop.server();
        // Registering 13800000001 makes it the number the screen fills in to top up.
        Shop.register("13800000001");
        MainActivity main = new MainScreen("首页").activity;
        View home = main.getWindow().getDecorView();
        Shop.idleUntil(() -> Views.find(home, "话费充值") != null);
        ((View) Views.find(home, "话费充值").getParent()).performClick();

        HomeHotRecommentRechargeActivity recharge = Started.launch(main, HomeHotRecommentRechargeActivity.class);
        View screen = recharge.getWindow().getDecorView();
        // 47.5 is the price of the default operator's first tile, face value 50, which the screen
        // selects on load. The test waits for it before touching any tile.
        Shop.idleUntil(() -> "47.5".equals(Views.text(screen, R.id.tv_money)));
        assertEquals("13800000001", Views.text(screen, R.id.ed_phonenumber));
        // tv_man_shou_3 is read from the default operator's prices, before any tab is tapped.
        assertEquals("192", Views.text(screen, R.id.tv_man_shou_3));
        // the operator pager of the page's list, one page per operator
        Fragment page = recharge.getSupportFragmentManager().findFragmentByTag("GOODS_LIST_FRAGMENT");
        // The operator pages are child fragments of the list page. Taps are only tried once a
        // RechargeTabFragment has been attached.
        Shop.idleUntil(() -> page.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof RechargeTabFragment));

        Views.find(screen.findViewById(R.id.top_tab_layout_recharge), "联通").performClick();
        assertEquals("196", Views.text(screen, R.id.tv_quick_shou_3));
        // Selecting rl_out_6 copies its price, 196, into tv_money and switches the tile to the
        // selected background. That background is identified here by its resource id.
        screen.findViewById(R.id.rl_out_6).performClick();
        assertEquals("196", Views.text(screen, R.id.tv_money));
        assertEquals(2131230935, shadowOf(screen.findViewById(R.id.rl_out_6).getBackground()).getCreatedFromResId());
        ((EditText) screen.findViewById(R.id.ed_phonenumber)).setText("13900000002");
        // Only recharge_number takes the typed 13900000002; phonenumber in the order stays the
        // logged-in 13800000001.
        screen.findViewById(R.id.tv_recharge).performClick();

        Shop.idleUntil(() -> server.requests.stream().anyMatch(r -> r.startsWith("POST order/recharge") && r.contains("13900000002")));
        String sent = server.requests.stream().filter(r -> r.startsWith("POST order/recharge") && r.contains("13900000002")).findFirst().get();
        // For 联通 and tile 6 the order must carry callcompany 0, isLowcharge true, face value "200"
        // as a string and price 196.0 as a number.
        assertTrue(sent, sent.contains("\"callcompany\":0") && sent.contains("\"isLowcharge\":true") && sent.contains("\"originPrice\":\"200\"")
                && sent.contains("\"decimalMoney\":196.0") && sent.contains("\"phonenumber\":\"13800000001\"") && sent.contains("\"recharge_number\":\"13900000002\""));
    }

    @Test
    public void switchingTheOperatorAfterAQuickTileChoosesTheFirstTileWhole() {
        ShopServer server = Shop.server();
        Shop.register("13800000002");
        Bundle extras = new Bundle();
        extras.putString("recommentname", "话费充值");
        // Building the activity from Orders.route with recommentname opens the top-up page
        // directly, without the home screen.
        HomeHotRecommentRechargeActivity recharge = Robolectric.buildActivity(HomeHotRecommentRechargeActivity.class, Orders.route("/home/hot/recommend", extras)).setup().get();
        View screen = recharge.getWindow().getDecorView();
        Fragment page = recharge.getSupportFragmentManager().findFragmentByTag("GOODS_LIST_FRAGMENT");
        Shop.idleUntil(() -> "47.5".equals(Views.text(screen, R.id.tv_money))
                && page.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof RechargeTabFragment));

        // Picking tile 4 under 联通 and then switching back to 移动 must select the first tile again,
        // with price 47.5 and face value 50, and drop tile 4's selected background.
        Views.find(screen.findViewById(R.id.top_tab_layout_recharge), "联通").performClick();
        screen.findViewById(R.id.rl_out_4).performClick();
        Views.find(screen.findViewById(R.id.top_tab_layout_recharge), "移动").performClick();
        assertEquals("47.5", Views.text(screen, R.id.tv_money));
        assertEquals(2131230935, shadowOf(screen.findViewById(R.id.rl_out_1).getBackground()).getCreatedFromResId());
        assertNotEquals(2131230935, shadowOf(screen.findViewById(R.id.rl_out_4).getBackground()).getCreatedFromResId());
        screen.findViewById(R.id.tv_recharge).performClick();

        Shop.idleUntil(() -> server.requests.stream().anyMatch(r -> r.startsWith("POST order/recharge") && r.contains("13800000002")));
        String sent = server.requests.stream().filter(r -> r.startsWith("POST order/recharge") && r.contains("13800000002")).findFirst().get();
        // With the first tile, the order goes out with isLowcharge false, originPrice "50" and
        // decimalMoney 47.5.
        assertTrue(sent, sent.contains("\"isLowcharge\":false") && sent.contains("\"originPrice\":\"50\"") && sent.contains("\"decimalMoney\":47.5"));
    }

    @Test
    public void aRechargeReplyWithoutBannersShowsItsNotice() {
        Shop.server();
        Bundle extras = new Bundle();
        extras.putString("recommentname", "话费充值");
        HomeHotRecommentRechargeActivity recharge = Robolectric.buildActivity(HomeHotRecommentRechargeActivity.class, Orders.route("/home/hot/recommend", extras)).setup().get();
        RechargeFragment page = (RechargeFragment) recharge.getSupportFragmentManager().findFragmentByTag("GOODS_LIST_FRAGMENT");

        // The JSON holds only braoadMsg, so Gson fills the notice and leaves every banner field
        // unset. showBanner must still put the notice in tv_notice_daixia.
        RechargeFragment.showBanner(page, new Gson().fromJson("{\"braoadMsg\":\"今日话费九五折\"}", HomeHotRecommentRechareg.class));

        assertEquals("今日话费九五折", Views.text(recharge.getWindow().getDecorView(), R.id.tv_notice_daixia));
    }
}
