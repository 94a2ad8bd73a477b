/*
 * Launches MainActivity on a tall screen against the test shop server and checks that the home tab
 * shows its icons, hot cells, title tabs and the first title's goods. It also checks that those
 * goods came from a request naming the first title, 饮品. It then switches to another title tab and
 * opens a hot cell, whose page address travels as the url extra.
 */
package app.home.items;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import java.util.Arrays;
import java.util.List;

import org.devio.as.proj.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.core.PrefsHelper;
import shopserver.ShopServer;
import support.AppTest;
import support.Shop;
import support.Started;
import support.Views;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class HomeFragmentTest extends AppTest {
    @Test
    public void homeShowsIconsHotCellsTitlesAndTheFirstTitlesGoodsFromTheStandIn() {
        PrefsHelper.INSTANCE.putBoolean("is_agree", true);
        ShopServer server = Shop.server();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        Shop.idleUntil(() -> Views.find(screen, "星巴克饮品券") != null);
        List<String> texts = Views.texts(screen);

        assertTrue(texts.containsAll(Arrays.asList("星巴克", "瑞幸咖啡", "生活缴费", "话费充值", "电影代下", "饮品", "美食", "瑞幸咖啡通用券", "¥15.9")));
        assertFalse(texts.contains("测"));
        // The goods shown at start are fetched for the first title tab.
        assertTrue(server.requests.contains("GET home/title/goods title=饮品"));

        // a title tab shows its goods and a hot cell opens its page
        Views.find(screen, "美食").performClick();
        Shop.idleUntil(() -> Views.find(screen, "肯德基全家桶") != null);
        ((View) Views.find(screen, "外卖红包").getParent()).performClick();

        // The hot cell's click queues a page whose url extra is the cell's link.
        Intent web = Started.intent(activity);
        assertEquals("https://shop.example/takeaway", web.getStringExtra("url"));
    }
}
