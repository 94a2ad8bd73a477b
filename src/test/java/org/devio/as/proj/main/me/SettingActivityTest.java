/*
 * Robolectric tests of the settings screen, each reaching it through openSettings after
 * registering a user and tapping the settings icon on the me tab. They cover the shown phone and
 * nickname and logging out, the member-rules web link, a manual upgrade check, and the long press
 * that opens the manager order list.
 */
package org.devio.as.proj.main.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import java.util.List;

import com.tencent.bugly.beta.Beta;

import org.devio.as.proj.main.R;
import org.devio.as.proj.main.manager.OrderListActivity;
import org.devio.as.proj.main.web.WebActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.core.PrefsHelper;
import support.AppTest;
import support.MainScreen;
import support.Shop;
import support.Started;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest extends AppTest {
    /** Settings, reached from the me tab by a user who has logged in (a logged-out tap on 我的 opens login). */
    private static SettingActivity openSettings() {
        // Registering first gives a stored phone, which the first test expects to see in the phone
        // field.
        Shop.register("13800000031");
        MainScreen me = new MainScreen("我的");
        me.page().requireView().findViewById(R.id.img_setting).performClick();
        return Started.launch(me.activity, SettingActivity.class);
    }

    @Test
    public void showsTheStoredUserAndLogOutClearsIt() {
        // Written before the screen opens, so the nickname field has a value to show; the union id
        // is set only so the logout check can see it cleared.
        PrefsHelper.INSTANCE.putString("local_username", "示例用户");
        PrefsHelper.INSTANCE.putString("local_unionid", "union-31");
        SettingActivity settings = openSettings();
        assertEquals("13800000031", ((TextView) settings.findViewById(R.id.tv_bindphonennumber)).getText().toString());
        assertEquals("示例用户", ((TextView) settings.findViewById(R.id.tv_bindnickname)).getText().toString());

        settings.findViewById(R.id.tv_quitelogin).performClick();

        // Each cleared key reads back as an empty string.
        assertEquals("", PrefsHelper.INSTANCE.getString("local_phonenumber"));
        assertEquals("", PrefsHelper.INSTANCE.getString("local_unionid"));
        assertEquals("", PrefsHelper.INSTANCE.getString("local_username"));
        // Logout also finishes the settings screen.
        assertTrue(settings.isFinishing());
    }

    @Test
    public void memberRulesOpenInTheWebPage() {
        SettingActivity settings = openSettings();

        settings.findViewById(R.id.tv_yinsi).performClick();

        Intent web = Started.intent(settings);
        // The link opens in the app's own web screen, passed as the url extra.
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://shop.example/gzh/#/pages/user/member-rules", web.getStringExtra("url"));
    }

    @Test
    public void upgradeAsksBuglysUpgradeModule() {
        SettingActivity settings = openSettings();

        settings.findViewById(R.id.tv_upgrade).performClick();

        // Bugly's Beta answers a check asked by hand in one toast: "checking", then the outcome.
        List<String> answers = List.of(Beta.strToastCheckingUpgrade, Beta.strToastYourAreTheLatestVersion, Beta.strToastCheckUpgradeError);
        // Any of the three strings ends the wait, so the test passes whether the check is still
        // running, finds nothing newer, or fails.
        Shop.idleUntil(() -> answers.contains(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void longPressOnAboutOpensTheAdminOrderList() {
        SettingActivity settings = openSettings();

        // A long press, not a click, is what reaches the manager order list from the about entry.
        settings.findViewById(R.id.tv_yin).performLongClick();

        assertEquals(OrderListActivity.class.getName(), Started.intent(settings).getComponent().getClassName());
    }
}
