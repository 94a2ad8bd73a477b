/*
 * Robolectric test of the manager order list. It seeds two users' orders on the fake shop, opens
 * the list by its route, and checks that both users' order ids, phones, statuses and amount
 * appear; it then checks that the no-phone path leaves the loading dialog closed.
 */
package org.devio.as.proj.main.manager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import support.AppTest;
import support.Orders;
import support.Shop;
import support.Views;

@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest extends AppTest {
    @Test
    public void theManagersListShowsEveryUsersOrdersFromTheShop() {
        Shop.register("13800000101");
        String paid = Orders.place("13800000101", "待发货");
        Shop.register("13800000102");
        String unpaid = Orders.place("13800000102", "待付款");

        View screen = Robolectric.buildActivity(OrderListActivity.class, Orders.route("/manager/orderlist", null)).setup().get().getWindow().getDecorView();
        // The second user's order id appearing ends the wait, since the test seeded that order
        // last.
        Shop.idleUntil(() -> Views.find(screen, unpaid) != null);

        assertTrue(Views.texts(screen).containsAll(java.util.Arrays.asList(paid, "13800000101", "待发货", unpaid, "13800000102", "待付款", "25.00")));
        // The request carries the second registered phone, yet the page shows the orders of both
        // users.
        assertTrue(Shop.server().requests.contains("GET manager/orders phone=13800000102"));

        // without a stored phone no request goes out, and the loading dialog closes
        RuntimeEnvironment.getApplication().getSharedPreferences("cache_file", 0).edit().remove("local_phonenumber").commit();
        Robolectric.buildActivity(OrderListActivity.class, Orders.route("/manager/orderlist", null)).setup();
        // Checked right after setup with no idling, since no request should be pending.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
