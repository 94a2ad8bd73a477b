/*
 * Runs MainActivity under Robolectric. The first launch shows a consent dialog, and its agree
 * button stores is_agree so a later launch skips the dialog. The bottom tabs swap the fragment
 * shown by HiFragmentTabView, and the chosen tab is restored after the activity is recreated.
 * Separately, two AlertDialog2 instances on one activity keep their own content, and a dialog with
 * a single button lays that button out centred.
 */
package org.devio.as.proj.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.devio.as.proj.common.tab.HiFragmentTabView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.core.PrefsHelper;
import app.dialog.AlertDialog2;
import app.home.items.HomeFragment;
import support.AppTest;
import support.Shop;
import support.Views;
import v.a.a.a.b.category.adapter.CategoryFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTest {
    @Test
    public void firstLaunchAsksForConsentAndAgreeingStoresIt() {
        Shop.server();
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog consent = Views.dialogShowing("用户协议与会员规则");
        assertTrue(((TextView) consent.findViewById(R.id.message)).getText().toString().contains("《会员规则》"));

        consent.findViewById(R.id.button1).performClick();
        // Idling the main looper runs whatever the click posted before the dialog and the stored
        // preference are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(consent.isShowing());
        assertTrue(PrefsHelper.INSTANCE.getBoolean("is_agree"));
        // A second launch, with is_agree now stored, must show no consent dialog at all.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(Views.dialogShowing("用户协议与会员规则"));
    }

    @Test
    public void bottomTabsSwitchPagesAndTheTabSurvivesRecreation() {
        // Storing consent up front keeps the consent dialog from covering the tabs this test taps.
        PrefsHelper.INSTANCE.putBoolean("is_agree", true);
        Shop.server();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        HiFragmentTabView pages = controller.get().findViewById(R.id.fragment_tab_view2);
        assertTrue(pages.getCurrentFragment() instanceof HomeFragment);

        ((View) Views.find(controller.get().findViewById(R.id.tab_bottom_layout2), "分类").getParent()).performClick();
        // The click goes to the parent of the 分类 label, the tab view itself, and that swaps
        // CategoryFragment into the pages.
        assertTrue(pages.getCurrentFragment() instanceof CategoryFragment);

        controller.recreate();
        // Index 1 is the 分类 tab, the second bottom tab. After recreation it must still be selected
        // and must still show its fragment.
        assertEquals(1, controller.get().mainTabs.selectedIndex);
        assertTrue(((HiFragmentTabView) controller.get().findViewById(R.id.fragment_tab_view2)).getCurrentFragment() instanceof CategoryFragment);
    }

    @Test
    public void eachAlertDialogKeepsItsOwnContentAndCentresItsOnlyButton() {
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        // The second dialog gets a different title, and the first dialog must still show only its
        // own.
        AlertDialog2 first = new AlertDialog2(main, 0);
        AlertDialog2 second = new AlertDialog2(main, 0);
        first.controller.title = "第一";
        first.controller.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", null, null);
        second.controller.title = "第二";

        first.show();

        assertEquals("第一", ((TextView) first.findViewById(R.id.alertTitle)).getText().toString());
        // Only the negative button is set, and Android's dialog layout shows it as button2. It
        // must be centred horizontally, and the neutral button3 stays GONE.
        LinearLayout.LayoutParams onlyButton = (LinearLayout.LayoutParams) first.findViewById(R.id.button2).getLayoutParams();
        assertEquals(Gravity.CENTER_HORIZONTAL, onlyButton.gravity);
        assertEquals(View.GONE, first.findViewById(R.id.button3).getVisibility());
    }
}
