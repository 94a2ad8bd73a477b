package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.example.weblibrary.Activity.KFChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import chatvendor.ChatVendor;
import support.AppTest;
import support.Chat;
import support.MainScreen;
import support.Shop;
import support.Views;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class ChatButtonTest extends AppTest {
    @Test
    public void movieDaixiaOpensTheChatWhichEndsInTheExpiredAccountMessage() {
        ChatVendor vendor = Chat.vendor();
        MainScreen main = new MainScreen("首页");
        View screen = main.activity.getWindow().getDecorView();
        // the main screen's own visitor login ends there first
        Shop.idleUntil(() -> Views.find(screen, "电影代下") != null && "登录服务失败- 账号已到期".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        vendor.requests.clear();

        ((View) Views.find(screen, "电影代下").getParent()).performClick();
        Intent chat = shadowOf(main.activity).getNextStartedActivity();
        assertEquals(KFChatActivity.class.getName(), chat.getComponent().getClassName());
        Robolectric.buildActivity(KFChatActivity.class, chat).setup();
        Shop.idleUntil(() -> "登录服务失败- 账号已到期".equals(ShadowToast.getTextOfLatestToast()));

        assertTrue(vendor.requests.size() > 0);
    }
}
