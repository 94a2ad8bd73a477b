/*
 * Opens the goods list through the /goods/list route from the home screen, with a category's
 * title, big class and class in the extras, then checks the GoodsListActivity that is launched.
 * The goods name the test waits for shows that the list has loaded. The title view, a second goods
 * name and the recorded server request then show which extras reached the screen and its request.
 */
package app.goods.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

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
public class GoodsListActivityTest extends AppTest {
    @Test
    public void goodsListRouteShowsTheGoodsOfItsCategoryUnderItsTitle() {
        ShopServer server = Shop.server();
        MainScreen home = new MainScreen("首页");
        Bundle extras = new Bundle();
        extras.putString("categoryTitle", "美食");
        extras.putString("categoryId", "B大类");
        extras.putString("subcategoryId", "美食");
        ARouter.getInstance().build("/goods/list").with(extras).navigation(home.activity);

        GoodsListActivity list = Started.launch(home.activity, GoodsListActivity.class);
        View screen = list.getWindow().getDecorView();
        Shop.idleUntil(() -> Views.find(screen, "必胜客双人餐") != null);
        assertEquals("美食", ((TextView) list.findViewById(R.id.category_title)).getText().toString());
        assertTrue(Views.texts(screen).contains("肯德基全家桶"));
        // The categoryId extra shows up as the request's bigclassic value.
        assertTrue(server.requests.contains("GET goods/list bigclassic=B大类&classicName=美食"));
    }
}
