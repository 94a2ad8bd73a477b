/*
 * Opens the goods list for one category through the /home/goods/list route, with bigclassic and
 * classicName extras. It checks the request this sends to the server and the cell the list shows.
 * Tapping the cell must start the detail screen with the same two extras and the cell's position.
 */
package org.devio.as.proj.main.biz.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.Arrays;

import com.alibaba.android.arouter.launcher.ARouter;

import org.devio.as.proj.main.R;
import org.devio.as.proj.main.fragment.home.imggrid.ImgSortProDetailActivity;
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
public class HomeGoodsImgSortListActivityTest extends AppTest {
    @Test
    public void routeShowsTheCategorysGoodsAndACellOpensItsDetail() {
        ShopServer server = Shop.server();
        MainScreen home = new MainScreen("首页");
        Bundle extras = new Bundle();
        extras.putString("bigclassic", "A大类");
        extras.putString("classicName", "星巴克");
        // The two extras are what the list screen reads to choose its category.
        ARouter.getInstance().build("/home/goods/list").with(extras).navigation(home.activity);

        HomeGoodsImgSortListActivity list = Started.launch(home.activity, HomeGoodsImgSortListActivity.class);
        View screen = list.getWindow().getDecorView();
        // The list fills only after the server's reply, so the test idles until the first good's
        // name is on screen.
        Shop.idleUntil(() -> Views.find(screen, "星巴克饮品券") != null);

        // The query in the recorded request comes straight from the two route extras.
        assertTrue(server.requests.contains("GET goods/list bigclassic=A大类&classicName=星巴克"));
        // The cell shows the price, the original price, and the commission together with points as
        // one line of text.
        assertTrue(Views.texts(screen).containsAll(Arrays.asList("星巴克", "¥25", "原价 ¥33", "佣金 ¥1.5积分2")));
        screen.findViewById(R.id.cl_item).performClick();
        // Started.intent reads the intent the list started when the cell was tapped.
        Intent detail = Started.intent(list);
        assertEquals(ImgSortProDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("A大类", detail.getStringExtra("bigclassic"));
        assertEquals("星巴克", detail.getStringExtra("classicName"));
        // Position 0 is the tapped cell, the first in the list.
        assertEquals(0, detail.getIntExtra("position", -1));
    }
}
