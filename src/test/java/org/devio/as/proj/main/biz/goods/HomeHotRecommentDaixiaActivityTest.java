/*
 * Taps the 品牌代下 cell on the home tab and checks the brand screen it opens. The screen must show
 * its title and notice, one tab per brand in top_tab_layout, and the first brand's goods. Tapping
 * the second brand's tab must move the pager to that page and make the page ask the server for
 * that brand's goods.
 */
package org.devio.as.proj.main.biz.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.Arrays;

import org.devio.as.proj.main.MainActivity;
import org.devio.as.proj.main.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shopserver.ShopServer;
import support.AppTest;
import support.MainScreen;
import support.Shop;
import support.Started;
import support.Views;

@RunWith(RobolectricTestRunner.class)
public class HomeHotRecommentDaixiaActivityTest extends AppTest {
    @Test
    public void homeCellOpensOneTabPerBrandWithThatBrandsGoodsAndTheNotice() {
        ShopServer server = Shop.server();
        MainActivity main = new MainScreen("首页").activity;
        View home = main.getWindow().getDecorView();
        // The home cells come from the server, so the test idles until this cell is shown. The
        // label's parent is the view that takes the click.
        Shop.idleUntil(() -> Views.find(home, "品牌代下") != null);
        ((View) Views.find(home, "品牌代下").getParent()).performClick();

        HomeHotRecommentDaixiaActivity brands = Started.launch(main, HomeHotRecommentDaixiaActivity.class);
        View screen = brands.getWindow().getDecorView();
        // ¥19.9 is among the first brand's goods, so its presence means the first page has loaded.
        Shop.idleUntil(() -> Views.find(screen, "¥19.9") != null);

        assertEquals("品牌代下", ((TextView) brands.findViewById(R.id.category_title)).getText().toString());
        assertEquals("品牌代下：下单后客服人工代下，请留意订单备注。", ((TextView) brands.findViewById(R.id.tv_notice_daixia)).getText().toString());
        assertNotNull(Views.find(brands.findViewById(R.id.top_tab_layout), "爱奇艺"));
        assertTrue(Views.texts(screen).containsAll(Arrays.asList("腾讯视频", "¥168", "代下单，24小时内到账")));

        Views.find(brands.findViewById(R.id.top_tab_layout), "爱奇艺").performClick();
        // The tapped brand is the second tab, so the pager moves to item 1.
        assertEquals(1, ((ViewPager) brands.findViewById(R.id.view_pager)).getCurrentItem());
        // Each brand page fetches its own goods with a brand parameter. The request for the tapped
        // brand may come after the page change, so it is awaited.
        Shop.idleUntil(() -> server.requests.contains("GET home/daixia/goods brand=爱奇艺"));
    }
}
