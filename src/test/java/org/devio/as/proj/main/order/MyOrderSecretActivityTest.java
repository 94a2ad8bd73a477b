/*
 * Checks the card-secret order screen from start to finish. An order placed by Orders.place in
 * status 待收货 is opened by the router at /order/mysecret with its orderId, and the test waits for
 * the card to load. It then checks the page texts, that the copy button puts the link's URL on the
 * clipboard, and that tapping the link starts WebActivity with that same URL.
 */
package org.devio.as.proj.main.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import org.devio.as.proj.main.R;
import org.devio.as.proj.main.web.WebActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import support.AppTest;
import support.Orders;
import support.Shop;
import support.Started;
import support.Views;

@RunWith(RobolectricTestRunner.class)
public class MyOrderSecretActivityTest extends AppTest {
    @Test
    public void theOrdersCardsShowAndTheirLinkCopiesAndOpens() {
        Shop.register("13800000081");
        String orderId = Orders.place("13800000081", "待收货");
        Bundle extras = new Bundle();
        extras.putString("orderId", orderId);
        MyOrderSecretActivity activity = Robolectric.buildActivity(MyOrderSecretActivity.class, Orders.route("/order/mysecret", extras)).setup().get();
        View screen = activity.getWindow().getDecorView();
        // The card comes from a network reply, so the main looper is run until its title shows;
        // checking the texts any earlier would see an empty page.
        Shop.idleUntil(() -> Views.find(screen, "星巴克饮品券") != null);
        TextView link = screen.findViewById(R.id.tv_url);

        assertTrue(Views.texts(screen).containsAll(java.util.Arrays.asList("我的卡密", orderId)));
        // The URL is the link text with its label cut off the front (the four characters of 提取链接).
        // The clipboard and the web Intent must both carry exactly this value.
        String url = link.getText().toString().substring("提取链接".length());
        assertTrue(link.getText().toString().startsWith("提取链接https://card.shop.example/redeem/"));
        Views.find(screen, "复制卡密").performClick();
        assertEquals(url, ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        link.performClick();
        // Started.intent waits until the activity has started something, so the link's click
        // handler has already run by the time the Intent is read.
        Intent web = Started.intent(activity);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(url, web.getStringExtra("url"));
    }
}
