/*
 * Robolectric tests of the category detail screen. The first test follows a category row from the
 * main screen's 分类 tab into the detail activity, then checks its extras, prices, count, and the
 * buy and service buttons. The second builds the activity straight from a routed intent and checks
 * what its product fragment keeps across a view rebuild, and what it shows for a category with no
 * rights.
 */
package org.devio.as.proj.main.fragment.home.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.example.weblibrary.Activity.KFChatActivity;

import org.devio.as.proj.main.R;
import org.devio.as.proj.main.order.OrderBuyActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.home.goods.ProductDetailFragment;
import shopserver.ShopServer;
import support.AppTest;
import support.Chat;
import support.MainScreen;
import support.Orders;
import support.Shop;
import support.Started;
import support.Views;
import v.a.a.a.b.category.adapter.CategoryFragment;

@RunWith(RobolectricTestRunner.class)
public class CategoryDetailDetailActivityTest extends AppTest {
    @Test
    public void categoryItemShowsTabsStandardsAndPricesThenBuysAndCallsService() {
        Chat.vendor();
        MainScreen category = new MainScreen("分类");
        CategoryFragment tab = (CategoryFragment) category.page();
        // The right-hand list fills only after the shop replies, so the test idles until it has a
        // row before clicking the first one.
        Shop.idleUntil(() -> tab.rightList.getChildCount() > 0);
        tab.rightList.getChildAt(0).performClick();

        CategoryDetailDetailActivity detail = Started.launch(category.activity, CategoryDetailDetailActivity.class);
        // The intent read back is the one the category row click produced, so these asserts check
        // what the list passes on: both class names, row position 0 and a tabs string.
        Intent opened = detail.getIntent();
        assertEquals("C大类", opened.getStringExtra("bigclassic"));
        assertEquals("咖啡", opened.getStringExtra("classicName"));
        assertEquals(0, opened.getIntExtra("position", -1));
        assertTrue(opened.getStringExtra("tabs").contains("必胜客卡券"));
        View screen = detail.getWindow().getDecorView();
        ViewGroup rows = screen.findViewById(R.id.ln_data);
        // Idles until a standards row and the loaded price text are both present, so the asserts
        // below see a filled screen rather than a half-loaded one.
        Shop.idleUntil(() -> Views.find(rows, "大杯美式") != null && "33.0".equals(Views.text(screen, R.id.tv_pro_money)));
        assertEquals("咖啡", Views.text(screen, R.id.category_title));
        assertEquals("¥ 25.0", Views.text(screen, R.id.tv_fumoney));
        assertEquals("优惠¥ 8.0", Views.text(screen, R.id.tv_coupsemoney));

        // Row 1 is the second standards row. After selecting it and pressing plus once, the
        // asserted figures fit a unit price of 22.0 at a count of 2: 44.0 now, and a discount of 2
        // × 8.0 = 16.0.
        rows.getChildAt(1).performClick();
        screen.findViewById(R.id.lv_plus).performClick();
        assertEquals("2", Views.text(screen, R.id.tv_num));
        assertEquals("44.0", Views.text(screen, R.id.tv_pro_now_money));
        assertEquals("优惠¥ 16.0", Views.text(screen, R.id.tv_coupsemoney));

        // The buy intent carries the count and the chosen standard, and money is the unit price
        // 22.0 rather than the 44.0 total.
        screen.findViewById(R.id.lv_buy).performClick();
        Intent buy = Started.intent(detail);
        assertEquals(OrderBuyActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals(2, buy.getIntExtra("num", 0));
        assertEquals("大杯美式", buy.getStringExtra("prostandard"));
        assertEquals(22.0f, buy.getFloatExtra("money", 0f), 0.001f);

        // The service button opens the chat screen, which receives its id through the arg extra.
        screen.findViewById(R.id.lv_service).performClick();
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertEquals(KFChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("YOUR_COMPANY_ID", chat.getStringExtra("arg"));

        // Picking another entry in the top tab strip reloads the rows; the test waits for a row
        // that belongs to the new tab before checking its official-price line.
        Views.find(screen.findViewById(R.id.imgsort_tab_top_detail), "瑞幸咖啡通用券").performClick();
        Shop.idleUntil(() -> Views.find(rows, "饮品通用券") != null);
        assertTrue(Views.texts(rows).contains("官方价 ¥29"));
    }

    @Test
    public void aRebuiltDetailViewKeepsOneTitleARightAndADetailWithoutRightsShowsNoTabs() throws InterruptedException {
        ShopServer server = Shop.server();
        Bundle extras = new Bundle();
        extras.putString("bigclassic", "C大类");
        extras.putString("classicName", "咖啡");
        // The activity is built from a routed intent with only the two class extras, skipping the
        // main screen, and the product fragment is the first one in its manager.
        CategoryDetailDetailActivity detail = Robolectric.buildActivity(CategoryDetailDetailActivity.class, Orders.route("/category/detail", extras)).setup().get();
        FragmentManager fragments = detail.getSupportFragmentManager();
        ProductDetailFragment page = (ProductDetailFragment) fragments.getFragments().get(0);
        // Two tab titles arrive once the rights load; this count is the baseline for the rebuild
        // check.
        Shop.idleUntil(() -> page.tabTitles.size() == 2);

        // Detaching and reattaching destroys and recreates the fragment's view while the fragment
        // itself survives, so a view setup that appended the titles again would push the count
        // past two.
        fragments.beginTransaction().detach(page).commitNow();
        fragments.beginTransaction().attach(page).commitNow();
        Shop.idleUntil(() -> Views.find(page.requireView().findViewById(R.id.imgsort_tab_top_detail), "瑞幸咖啡通用券") != null);
        assertEquals(2, page.tabTitles.size());

        // Only classicName changes; bigclassic stays C大类, as the logged request line below shows.
        extras.putString("classicName", "没有的分类");
        CategoryDetailDetailActivity empty = Robolectric.buildActivity(CategoryDetailDetailActivity.class, Orders.route("/category/detail", extras)).setup().get();
        // The logged request shows the query was sent; the sleep and the main-looper idle give its
        // reply time to arrive and any posted callback time to run before the tab list is checked.
        Shop.idleUntil(() -> server.requests.contains("GET privilege/items category=C大类&keyword=没有的分类"));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((ProductDetailFragment) empty.getSupportFragmentManager().getFragments().get(0)).tabTitles.isEmpty());
    }
}
