/*
 * Opens the category screen through its /home/starbar route from the home tab. The left list names
 * the categories, and the right list holds each category's header and goods in sections. A tap on
 * a left entry scrolls the right list to that section and colours only that entry red. The small
 * screen in @Config means the later section's goods only come into view after that scroll, which
 * the test waits for.
 */
package app.starbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;

import java.time.Duration;
import java.util.Arrays;

import org.devio.as.proj.main.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import support.AppTest;
import support.MainScreen;
import support.Shop;
import support.Started;
import support.Views;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h280dp")
public class StarbarActivityTest extends AppTest {
    @Test
    public void routeShowsLeftCategoriesAndSectionedGoodsAndALeftTapScrollsToItsSection() {
        MainScreen home = new MainScreen("首页");
        ARouter.getInstance().build("/home/starbar").navigation(home.activity);

        StarbarActivity starbar = Started.launch(home.activity, StarbarActivity.class);
        RecyclerView left = starbar.findViewById(R.id.rec_left);
        RecyclerView right = starbar.findViewById(R.id.rec_right);
        // Both lists fill only after the data arrives, so the test idles until the left list has
        // its two categories and the right list has an adapter.
        Shop.idleUntil(() -> left.getChildCount() == 2 && right.getAdapter() != null);
        assertEquals(Arrays.asList("咖啡", "快餐"), Views.texts(left));
        assertTrue(Views.texts(right).containsAll(Arrays.asList("咖啡", "星巴克中杯拿铁", "中杯", "¥25.0", "¥33.0")));

        left.getChildAt(1).performClick();
        Shop.idleUntil(() -> Views.texts(right).contains("肯德基全家桶"));
        // Position 2 in the right list is where the second category's section begins, so a scroll
        // to it leaves that position first on screen.
        assertEquals(2, starbar.layoutManager.findFirstVisibleItemPosition());
        // The tapped entry turns red while the other goes back to common_font_text, so exactly one
        // entry is highlighted at a time.
        assertEquals(starbar.getColor(R.color.red), ((TextView) left.getChildAt(1).findViewById(R.id.name)).getCurrentTextColor());
        assertEquals(starbar.getColor(R.color.common_font_text), ((TextView) left.getChildAt(0).findViewById(R.id.name)).getCurrentTextColor());

        // after a tab is bound again, a tap still highlights the tapped tab
        starbar.leftAdapter.notifyItemChanged(0);
        // Idling for a second lets the rebinding of tab 0 finish, so the following click lands on
        // the freshly bound view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        left.getChildAt(0).performClick();
        assertEquals(starbar.getColor(R.color.red), ((TextView) left.getChildAt(0).findViewById(R.id.name)).getCurrentTextColor());
        assertEquals(starbar.getColor(R.color.common_font_text), ((TextView) left.getChildAt(1).findViewById(R.id.name)).getCurrentTextColor());
    }
}
