/*
 * Checks the category tab of the main screen, which setup opens through MainScreen before waiting
 * for goods to show. One test checks the left class list, the right goods list and the title, then
 * switches to a second class and back. It counts GET privilege/items requests to show that the
 * first class's goods were not fetched again. The other test checks the laid-out positions of the
 * first two goods.
 */
package v.a.a.a.b.category.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.devio.as.proj.main.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shopserver.ShopServer;
import support.AppTest;
import support.MainScreen;
import support.Shop;

@RunWith(RobolectricTestRunner.class)
public class CategoryFragmentTest extends AppTest {
    private ShopServer server;
    private CategoryFragment fragment;

    @Before
    public void showTab() {
        server = Shop.server();
        MainScreen screen = new MainScreen("分类");
        fragment = (CategoryFragment) screen.page();
        // Goods arrive in a reply, so each test starts only once the right list has at least one
        // row.
        Shop.idleUntil(() -> texts(fragment.rightList, R.id.classic_item_title).size() > 0);
    }

    /**
     * Reads only the children laid out now, so it gives the rows on screen, not the whole adapter.
     * Each row must hold a TextView with this id.
     */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    private long goodsRequests() {
        // Counts the goods requests the server has received; the first test compares this count
        // before and after switching back.
        return server.requests.stream().filter(r -> r.startsWith("GET privilege/items")).count();
    }

    @Test
    public void leftClickShowsThatClassAndReusesLoadedGoods() {
        assertEquals(Arrays.asList("咖啡", "美食", "必胜客卡券", "生活", "权益"), texts(fragment.leftList, R.id.classic_left_name));
        assertEquals(Arrays.asList("星巴克饮品券", "瑞幸咖啡通用券"), texts(fragment.rightList, R.id.classic_item_title));
        assertEquals("咖啡", fragment.titleView.getText().toString());

        // Child 1 is the second class, 美食. The title changes to it once that class is shown.
        fragment.leftList.getChildAt(1).performClick();
        Shop.idleUntil(() -> "美食".contentEquals(fragment.titleView.getText()));
        assertEquals(Arrays.asList("肯德基全家桶", "必胜客双人餐"), texts(fragment.rightList, R.id.classic_item_title));

        long before = goodsRequests();
        fragment.leftList.getChildAt(0).performClick();
        Shop.idleUntil(() -> texts(fragment.rightList, R.id.classic_item_title).contains("星巴克饮品券"));
        // An unchanged count means 咖啡's goods came from what was already loaded, not from a new
        // request.
        assertEquals(before, goodsRequests());
    }

    @Test
    public void eachBrandsGoodsStartARowOfTheirOwn() {
        View starbucks = fragment.rightList.getChildAt(0);
        View luckin = fragment.rightList.getChildAt(1);
        // Both rows start at the list's left padding, and the second sits below the first, so each
        // brand has its own row.
        assertEquals(fragment.rightList.getPaddingLeft(), starbucks.getLeft());
        assertEquals(starbucks.getLeft(), luckin.getLeft());
        assertTrue(luckin.getTop() >= starbucks.getBottom());
    }
}
