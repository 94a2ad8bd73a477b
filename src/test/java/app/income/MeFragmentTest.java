package app.income;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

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
        Shop.server();
        UserData user = Shop.register("13800000002");

        MeFragment fragment = show();
        Shop.idleUntil(() -> user.getNickname().equals(text(fragment, R.id.tv_username)));

        assertEquals("邀请码：" + user.getInvitationcode(), text(fragment, R.id.tv_invitation));
        assertEquals("绑定号码：13800000002", text(fragment, R.id.tv_phonenumber));
        assertEquals(user.getCanWithDraw(), text(fragment, R.id.tv_canwithdraw));
        assertEquals(user.getAllincome(), text(fragment, R.id.tv_allwithdraw));
        assertEquals(user.getMyTeam(), text(fragment, R.id.tv_myteam));
    }

    @Test
    public void nothingStoredShowsPlaceholdersAndAsksOnlyForTheCourseNotice() {
        ShopServer server = Shop.server();
        server.requests.clear();

        MeFragment fragment = show();
        Shop.idleUntil(() -> server.requests.stream().anyMatch(r -> r.startsWith("GET notice/course")));

        assertEquals("未登录", text(fragment, R.id.tv_username));
        assertEquals("邀请码---", text(fragment, R.id.tv_invitation));
        assertEquals("0.0", text(fragment, R.id.tv_canwithdraw));
        assertEquals("0", text(fragment, R.id.tv_myteam));
        assertFalse(server.requests.stream().anyMatch(r -> r.contains("user/save")));
    }

    @Test
    public void pendingPaymentEntryOpensMyOrdersOnThatTab() {
        Shop.server();
        Shop.register("13800000003");
        MeFragment fragment = show();

        fragment.requireView().findViewById(R.id.lv_pay).performClick();
        Shop.idleUntil(() -> shadowOf(fragment.requireActivity()).peekNextStartedActivity() != null);

        Intent intent = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        assertEquals(MyOrderActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("待付款", intent.getStringExtra("tab"));
    }
}
