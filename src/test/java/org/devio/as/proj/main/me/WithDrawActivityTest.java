/*
 * Robolectric tests of the withdraw screen, opened from the me tab once the user's figures have
 * loaded. The helper apply fills the account, name and amount fields and taps apply. The tests
 * cover the hint built from the available balance, a successful submission, a refusal over the
 * balance, and the records list. They also check that a network failure or a missing stored phone
 * leaves the loading dialog closed.
 */
package org.devio.as.proj.main.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.LinearLayout;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;

import org.devio.as.proj.main.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.income.MeFragment;
import app.net.api.LoginApi;
import app.net.call.Interceptor;
import app.network.ApiClient;
import support.AppTest;
import support.Invitation;
import support.MainScreen;
import support.Shop;
import support.Started;
import support.Views;

@RunWith(RobolectricTestRunner.class)
public class WithDrawActivityTest extends AppTest {
    /** The withdraw screen, reached from the me tab once the user's figures are in. */
    private static WithDrawActivity openWithdraw() {
        MainScreen me = new MainScreen("我的");
        MeFragment page = (MeFragment) me.page();
        // The withdraw button is tapped only after the page has its user, so the screen opened
        // below has figures to show.
        Shop.idleUntil(() -> page.user != null);
        page.requireView().findViewById(R.id.tv_withdraw).performClick();
        return Started.launch(me.activity, WithDrawActivity.class);
    }

    private static void apply(WithDrawActivity screen, String money) {
        ((EditText) screen.findViewById(R.id.ed_withdraw_account)).setText("alipay@example.com");
        ((EditText) screen.findViewById(R.id.ed_withdraw_name)).setText("张三");
        ((EditText) screen.findViewById(R.id.ed_withdraw_money)).setText(money);
        // All three fields are filled before the tap, and only the amount varies between tests.
        screen.findViewById(R.id.tv_apply).performClick();
    }

    @Test
    public void theAvailableAmountShowsAndAWithdrawalIsSubmitted() {
        Invitation.inviterWithIncome("13800000021", "13800000022");
        WithDrawActivity screen = openWithdraw();
        // The hint shows the available income 1.5 with two decimals and says that only whole
        // amounts can be withdrawn, so the tests use integer strings.
        assertEquals("只支持整数提现(1.50)", ((EditText) screen.findViewById(R.id.ed_withdraw_money)).getHint().toString());

        apply(screen, "1");
        Shop.idleUntil(() -> "提现申请已提交".equals(ShadowToast.getTextOfLatestToast()));

        // The request line records the user's phone, then the three field values in order, with
        // the amount as typed.
        assertTrue(Shop.server().requests.contains(
                "POST user/withdraw phone=13800000021&account=alipay@example.com&name=张三&money=1"));
    }

    @Test
    public void aWithdrawalOverTheBalanceIsRefusedWithTheShopsReason() {
        // A freshly registered user has no income, so an amount of 5 exceeds the zero balance.
        Shop.register("13800000023");
        WithDrawActivity screen = openWithdraw();

        apply(screen, "5");
        Shop.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("余额不足，可提现 ¥0.00", ShadowToast.getTextOfLatestToast());
        // Queries the shop directly to confirm the refusal stored no withdrawal record.
        assertTrue(Shop.await(ApiClient.createService(LoginApi.class).getWithdrawData("13800000023")).body.isEmpty());
    }

    @Test
    public void theRecordsButtonListsTheWithdrawals() {
        Invitation.inviterWithIncome("13800000024", "13800000025");
        // A withdrawal of 1 is submitted through the API before the screen opens, so the records
        // list has exactly one entry to show.
        Shop.await(ApiClient.createService(LoginApi.class).uploadWithdraw("13800000024", "6222020000000000", "李四", "1"));
        WithDrawActivity screen = openWithdraw();

        screen.findViewById(R.id.tv_withdraw_setting).performClick();
        WithDrawAccountActivity records = Started.launch(screen, WithDrawAccountActivity.class);
        LinearLayout rows = records.findViewById(R.id.lv_content);
        Shop.idleUntil(() -> rows.getChildCount() == 1);

        // The row lists name, phone, the amount with two decimals, the account and a pending
        // status, in that order.
        assertEquals(List.of("李四", "13800000024", "¥1.00", "6222020000000000", "审核中"), Views.texts(rows.getChildAt(0)));
    }

    @Test
    public void aWithdrawalLostOnTheNetworkOrWithoutAStoredPhoneClosesItsLoadingDialog() throws IOException {
        Shop.register("13800000026");
        WithDrawActivity screen = openWithdraw();
        int closedPort;
        // Binding port 0 on loopback and closing the socket at once gives a port with nothing
        // listening, so connections to it fail.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        String nowhere = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + closedPort + "/";
        // Sends every request to the dead port, which makes any call fail on the network.
        Interceptor offline = chain -> {
            chain.request().baseUrl = nowhere;
            return false;
        };
        ApiClient.instance.retrofit.interceptors.add(0, offline);
        try {
            apply(screen, "1");
            Shop.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("操作失败："));
            // Checked after the failure toast, so the dialog has had its chance to close on the
            // error path.
            assertFalse(screen.loadingDialog.contentView.isShown());
        } finally {
            // Removed in finally so the shared client keeps no dead-port redirect for later tests.
            ApiClient.instance.retrofit.interceptors.remove(offline);
        }

        RuntimeEnvironment.getApplication().getSharedPreferences("cache_file", 0).edit().remove("local_phonenumber").commit();
        // With the stored phone removed, the tap is checked at once with no idling, as no request
        // should start.
        apply(screen, "1");
        assertFalse(screen.loadingDialog.contentView.isShown());
    }
}
