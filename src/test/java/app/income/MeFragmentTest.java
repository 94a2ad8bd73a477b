/*
 * Opens the 我的 tab of the main screen and checks what MeFragment shows with and without a stored
 * phone. With a registered user, it waits for the nickname, compares the header labels and figures
 * with the UserData from registration, and follows the pending-payment entry into my orders. With
 * nothing stored, it waits for the course notice request, then checks the placeholders and that no
 * user save request was sent.
 */
package app.income;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.TextView;

import org.devio.as.proj.main.R;
import org.devio.as.proj.main.model.UserData;
import org.devio.as.proj.main.order.MyOrderActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shopserver.ShopServer;
import support.AppTest;
import support.MainScreen;
import support.Shop;
import support.Started;

@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest extends AppTest {
    private MeFragment show() {
        return (MeFragment) new MainScreen("我的").page();
    }

    private static String text(MeFragment fragment, int id) {
        return ((TextView) fragment.requireView().findViewById(id)).getText().toString();
    }

    @Test
    public void storedPhoneShowsTheUsersHeaderAndFiguresFromTheShop() {
        UserData user = Shop.register("13800000002");

        MeFragment fragment = show();
        // Waiting on the nickname means the user reply has been applied before the other labels
        // are read.
        Shop.idleUntil(() -> user.getNickname().equals(text(fragment, R.id.tv_username)));

        assertEquals("邀请码：" + user.getInvitationcode(), text(fragment, R.id.tv_invitation));
        assertEquals("绑定号码：13800000002", text(fragment, R.id.tv_phonenumber));
        assertEquals(user.getCanWithDraw(), text(fragment, R.id.tv_canwithdraw));
        assertEquals(user.getAllincome(), text(fragment, R.id.tv_allwithdraw));
        assertEquals(user.getMyTeam(), text(fragment, R.id.tv_myteam));

        // the pending payment entry opens my orders on that tab
        fragment.requireView().findViewById(R.id.lv_pay).performClick();

        Intent intent = Started.intent(fragment.requireActivity());
        assertEquals(MyOrderActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("待付款", intent.getStringExtra("tab"));
    }

    @Test
    public void nothingStoredShowsPlaceholdersAndAsksOnlyForTheCourseNotice() {
        ShopServer server = Shop.server();
        // Earlier requests are dropped so the checks below see only those made by this screen.
        server.requests.clear();

        MeFragment fragment = show();
        Shop.idleUntil(() -> server.requests.stream().anyMatch(r -> r.startsWith("GET notice/course")));

        assertEquals("未登录", text(fragment, R.id.tv_username));
        assertEquals("邀请码---", text(fragment, R.id.tv_invitation));
        assertEquals("0.0", text(fragment, R.id.tv_canwithdraw));
        assertEquals("0", text(fragment, R.id.tv_myteam));
        // With no stored phone, no user save request reaches the server.
        assertFalse(server.requests.stream().anyMatch(r -> r.contains("user/save")));
    }
}
