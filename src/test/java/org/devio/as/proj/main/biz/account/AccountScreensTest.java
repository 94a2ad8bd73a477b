/*
 * Drives the account screens against the shop server from Shop.server(). These are the login
 * chooser, phone-number entry, SMS-code login, registration, password login and password reset.
 * Results are read from PrefsHelper, toasts, activity results and the server's recorded requests.
 * A screen is reached either by clicking through from LoginActivity and launching what it started,
 * or through open(), which routes with a phonenumber extra as an outside caller would. One test
 * points requests at a closed loopback port through an interceptor to check each failure path, and
 * removes it in finally so later tests reach the server again.
 */
package org.devio.as.proj.main.biz.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.devio.as.proj.main.R;
import org.devio.as.proj.main.model.UserData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.HashMap;

import app.core.ActivityStack;
import app.core.PrefsHelper;
import app.income.MeFragment;
import app.net.api.LoginApi;
import app.net.call.Interceptor;
import app.network.ApiClient;
import app.route.RouteNavigator;
import app.route.RouteNavigator.RouteTarget;
import cn.sharesdk.framework.Platform;
import shopserver.ShopServer;
import support.AppTest;
import support.MainScreen;
import support.Shop;
import support.Started;
import support.Views;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest extends AppTest {
    /** The screen of this route, as a caller opens it with this phone number. */
    private static <T extends Activity> T open(RouteTarget target, String phone, Class<T> type) {
        Bundle bundle = new Bundle();
        bundle.putString("phonenumber", phone);
        // The route is sent from the application context with the phone number in the bundle. The
        // screen is then launched from what that navigation started, as the requested type.
        RouteNavigator.instance.navigate(RuntimeEnvironment.getApplication(), bundle, target, -1);
        return Started.launch(RuntimeEnvironment.getApplication(), type);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A user of the shop who is not logged in on this device. */
    private static UserData shopUser(String phone) {
        // Clearing local_phonenumber after registering leaves the account on the server while the
        // device holds no logged-in number.
        UserData user = Shop.register(phone);
        PrefsHelper.INSTANCE.putString("local_phonenumber", "");
        return user;
    }

    @Test
    public void meTabOpensTheChooserAndWechatSignInGoesOnToThePhoneNumber() {
        // 我的 asks a logged-out user to log in
        MainScreen me = new MainScreen("我的");
        LoginActivity chooser = Started.launch(me.activity, LoginActivity.class);
        // Platform.signInProfile holds the profile the sign-in hands back. Its unionid and openid
        // are the values the tap must store under local_unionid and local_openid.
        Platform.signInProfile = new HashMap<>();
        Platform.signInProfile.put("unionid", "union-7");
        Platform.signInProfile.put("openid", "open-7");
        Platform.signInProfile.put("nickname", "微信用户");

        chooser.findViewById(R.id.tv_wechat_login).performClick();

        assertEquals("union-7", PrefsHelper.INSTANCE.getString("local_unionid"));
        assertEquals("open-7", PrefsHelper.INSTANCE.getString("local_openid"));
        // The progress dialog shown during the sign-in must be hidden once the profile is stored.
        assertFalse(chooser.getProgressDialog().contentView.isShown());
        // The chooser is expected to have gone on to phone-number entry, the next step after the
        // sign-in.
        Started.launch(chooser, WritePhoneNumberLoginActivity.class);
    }

    @Test
    public void registeredNumberLogsInWithTheSmsCodeOnThePhoneNumberScreen() {
        ShopServer server = Shop.server();
        UserData user = shopUser("13900000001");
        LoginActivity chooser = Robolectric.buildActivity(LoginActivity.class).setup().get();
        chooser.findViewById(R.id.tv_phone_login).performClick();
        WritePhoneNumberLoginActivity screen = Started.launch(chooser, WritePhoneNumberLoginActivity.class);
        type(screen, R.id.ed_phone, "13900000001");
        ((CheckBox) screen.findViewById(R.id.ck_checkbox)).setChecked(true);

        // With a registered number and the box ticked, the first tap looks the number up. The
        // button then turns into 登录 (log in) for the SMS-code step.
        screen.findViewById(R.id.tv_next).performClick();
        Shop.idleUntil(() -> text(screen, R.id.tv_next).equals("登录"));
        screen.findViewById(R.id.tv_sendmsg_login).performClick();
        // server.smsCode stays null until a code has been sent for that number, so the wait ends
        // once the send has reached the server.
        Shop.idleUntil(() -> server.smsCode("13900000001") != null);
        // a wrong code keeps the screen open with the shop's message
        type(screen, R.id.ed_verificode_wri, server.smsCode("13900000001") + "0");
        // Appending 0 to the real code always gives a wrong one, for example 123456 becomes
        // 1234560. The shop then answers 验证码错误 and the screen stays open.
        screen.findViewById(R.id.tv_next).performClick();
        Shop.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        type(screen, R.id.ed_verificode_wri, server.smsCode("13900000001"));
        screen.findViewById(R.id.tv_next).performClick();
        Shop.idleUntil(screen::isFinishing);

        // RESULT_OK is the result the chooser is waiting for. Handing it to chooser.receiveResult
        // must close the chooser as well.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("13900000001", PrefsHelper.INSTANCE.getString("local_phonenumber"));
        // The invitation code stored on the device must be the one the server gave this account.
        assertEquals(user.getInvitationcode(), PrefsHelper.INSTANCE.getString("local_invitationcode"));
        shadowOf(chooser).receiveResult(screen.getIntent(), Activity.RESULT_OK, new Intent());
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void smsCodeLoginRegistersTheNumberClosesTheFlowAndTheMeTabShowsTheUser() {
        ShopServer server = Shop.server();
        LoginActivity chooser = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // 13900000002 has no account on the server, so this code login is the step that registers
        // it.
        WriteVerificationCodeLoginActivity screen = open(RouteTarget.HXHG_PHONEMSG_LOGIN, "13900000002", WriteVerificationCodeLoginActivity.class);
        assertEquals("13900000002", text(screen, R.id.tv_phonenumber));

        screen.findViewById(R.id.tv_sendmsg).performClick();
        Shop.idleUntil(() -> server.smsCode("13900000002") != null);
        // After the code is sent, tv_sendmsg no longer offers a plain send; its text starts with
        // 重试 (retry).
        assertTrue(text(screen, R.id.tv_sendmsg).startsWith("重试"));
        type(screen, R.id.ed_verificode, server.smsCode("13900000002"));
        type(screen, R.id.ed_pwd, "pw-2");
        screen.findViewById(R.id.tv_next).performClick();
        Shop.idleUntil(screen::isFinishing);

        // The chooser opened before the code screen must close with it, so the whole login flow
        // ends.
        assertTrue(chooser.isFinishing());
        // The recorded request line carries the form fields, so the typed password can be matched
        // in it.
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("POST user/login/phone") && r.contains("password=pw-2")));
        MeFragment me = (MeFragment) new MainScreen("我的").page();
        // The Me tab loads the user after the login, so the test idles until the account's name
        // shows in tv_username.
        Shop.idleUntil(() -> "用户0002".equals(((TextView) me.requireView().findViewById(R.id.tv_username)).getText().toString()));
        assertEquals("绑定号码：13900000002", ((TextView) me.requireView().findViewById(R.id.tv_phonenumber)).getText().toString());
    }

    @Test
    public void registeringATakenNumberAsksForTheCheckBoxThenOffersThePasswordLogin() {
        // shopUser gives 13900000003 an account, so the registration below is refused as a taken
        // number.
        shopUser("13900000003");
        LoginActivity chooser = Robolectric.buildActivity(LoginActivity.class).setup().get();
        chooser.findViewById(R.id.tv_register).performClick();
        RegisterActivity screen = Started.launch(chooser, RegisterActivity.class);
        type(screen, R.id.ed_phone, "13900000003");

        // Tapping next with the box unticked first shows the agreement dialog. Confirming it ticks
        // the box, and the registration request goes ahead.
        screen.findViewById(R.id.tv_next).performClick();
        Views.dialogShowing("同意").findViewById(R.id.dialog_sure).performClick();
        assertTrue(((CheckBox) screen.findViewById(R.id.ck_checkbox)).isChecked());
        // The refusal arrives as a 手机号已注册 (number already registered) dialog. Its positive button
        // leads to password login with the number already filled in.
        Shop.idleUntil(() -> Views.dialogShowing("手机号已注册") != null);
        ((AlertDialog) Views.dialogShowing("手机号已注册")).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        PhoneAndPwdLoginActivity login = Started.launch(screen, PhoneAndPwdLoginActivity.class);
        assertEquals("13900000003", text(login, R.id.ed_phonelogin));
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        ShopServer server = Shop.server();
        shopUser("13900000004");
        // open() starts password login with the number, as the chooser's route would.
        PhoneAndPwdLoginActivity login = open(RouteTarget.HXHG_PHONENUMBER_LOGIN, "13900000004", PhoneAndPwdLoginActivity.class);
        login.findViewById(R.id.tv_forget_pwd).performClick();
        ForgetPasswordActivity screen = Started.launch(login, ForgetPasswordActivity.class);
        type(screen, R.id.ed_phonenumber_forget, "13900000004");
        screen.findViewById(R.id.tv_sendmsg).performClick();
        Shop.idleUntil(() -> server.smsCode("13900000004") != null);
        type(screen, R.id.ed_invi, server.smsCode("13900000004"));
        type(screen, R.id.ed_password, "new-4");
        type(screen, R.id.ed_password_1, "new-4");

        screen.findViewById(R.id.tv_login_forget).performClick();
        Shop.idleUntil(screen::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Logging in through the API with the new password shows that the reset reached the
        // server. In these tests an empty message is what a successful login returns.
        LoginApi api = ApiClient.createService(LoginApi.class);
        assertEquals("", Shop.await(api.queryUserByPassword("13900000004", "new-4")).body.getMessage());
    }

    @Test
    public void passwordLoginStoresTheUserAndClosesTheFlow() {
        UserData user = shopUser("13900000005");
        PhoneAndPwdLoginActivity screen = open(RouteTarget.HXHG_PHONENUMBER_LOGIN, "13900000005", PhoneAndPwdLoginActivity.class);
        type(screen, R.id.ed_password, "secret");

        screen.findViewById(R.id.tv_login_pwd).performClick();
        Shop.idleUntil(screen::isFinishing);

        // Password login saves the number and the account's nickname under local_phonenumber and
        // local_username.
        assertEquals("13900000005", PrefsHelper.INSTANCE.getString("local_phonenumber"));
        assertEquals(user.getNickname(), PrefsHelper.INSTANCE.getString("local_username"));
    }

    @Test
    public void passwordLoginWithAnEmptyPasswordAsksForItAndSendsNothing() {
        ShopServer server = Shop.server();
        PhoneAndPwdLoginActivity screen = open(RouteTarget.HXHG_PHONENUMBER_LOGIN, "13900000006", PhoneAndPwdLoginActivity.class);
        // Clearing the recorded requests after the screen opens means any request seen later must
        // come from the tap.
        server.requests.clear();

        screen.findViewById(R.id.tv_login_pwd).performClick();

        assertEquals("请输入密码！", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests.isEmpty());
    }

    @Test
    public void aLoginRequestLostOnTheNetworkClosesItsLoadingDialogAndSaysSo() throws IOException {
        ShopServer server = Shop.server();
        shopUser("13900000007");
        // Binding port 0 takes a free loopback port, and closing the socket at once leaves nothing
        // listening there. A connection to it is then refused instead of answered.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        String nowhere = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + closedPort + "/";
        // The interceptor rewrites each request's base URL to the closed port before it is sent.
        // It is inserted at the head of the client's interceptor list.
        Interceptor offline = chain -> {
            chain.request().baseUrl = nowhere;
            return false;
        };
        ApiClient.instance.retrofit.interceptors.add(0, offline);
        try {
            LoginActivity chooser = Robolectric.buildActivity(LoginActivity.class).setup().get();
            chooser.findViewById(R.id.tv_phone_login).performClick();
            WritePhoneNumberLoginActivity phone = Started.launch(chooser, WritePhoneNumberLoginActivity.class);
            type(phone, R.id.ed_phone, "13900000007");
            ((CheckBox) phone.findViewById(R.id.ck_checkbox)).setChecked(true);
            phone.findViewById(R.id.tv_next).performClick();
            Shop.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
            // A lookup lost on the network shows a toast starting with 提示： and hides the progress
            // dialog again.
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("提示："));
            assertFalse(phone.getProgressDialog().contentView.isShown());
            // found once back online, the number's code login is then lost on the network
            ApiClient.instance.retrofit.interceptors.remove(offline);
            // With the interceptor removed, the lookup reaches the server again, so next turns
            // into 登录.
            phone.findViewById(R.id.tv_next).performClick();
            Shop.idleUntil(() -> text(phone, R.id.tv_next).equals("登录"));
            phone.findViewById(R.id.tv_sendmsg_login).performClick();
            Shop.idleUntil(() -> server.smsCode("13900000007") != null && !phone.getProgressDialog().contentView.isShown());
            type(phone, R.id.ed_verificode_wri, server.smsCode("13900000007"));
            // The interceptor goes back in only after the code has been sent, so only the login
            // request itself is lost.
            ApiClient.instance.retrofit.interceptors.add(0, offline);
            // Resetting the toasts first makes the wait below see only the toast caused by this
            // tap.
            ShadowToast.reset();
            phone.findViewById(R.id.tv_next).performClick();
            Shop.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
            // A lost login shows 操作失败： (operation failed) and leaves the phone screen open,
            // because no user was returned.
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("操作失败："));
            assertFalse(phone.isFinishing());

            // the SMS-code login, then the binding of a WeChat user's number
            WriteVerificationCodeLoginActivity code = open(RouteTarget.HXHG_PHONEMSG_LOGIN, "13900000007", WriteVerificationCodeLoginActivity.class);
            type(code, R.id.ed_verificode, "123456");
            // Each pass stores a different local_unionid before the tap: empty first, then
            // union-7. Each pass must end with the failure toast and with the loading dialog
            // hidden.
            for (String unionid : new String[]{"", "union-7"}) {
                PrefsHelper.INSTANCE.putString("local_unionid", unionid);
                ShadowToast.reset();
                code.findViewById(R.id.tv_next).performClick();
                Shop.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
                assertTrue(ShadowToast.getTextOfLatestToast().startsWith("操作失败："));
                assertFalse(code.getLoadingDialog().contentView.isShown());
            }
        } finally {
            // The interceptor sits in the shared ApiClient.instance, so removing it here keeps it
            // from cutting off later tests.
            ApiClient.instance.retrofit.interceptors.remove(offline);
        }
    }

    @Test
    public void aLoginScreenTheUserClosesLeavesTheFlowsList() {
        ActivityController<LoginActivity> chooser = Robolectric.buildActivity(LoginActivity.class).setup();
        // ActivityStack.activities lists the flow's live screens, and a chooser is on it once it
        // is set up.
        assertTrue(ActivityStack.activities.contains(chooser.get()));

        // Taking the chooser through pause, stop and destroy, as closing it would, must take it
        // off the list.
        chooser.pause().stop().destroy();

        assertFalse(ActivityStack.activities.contains(chooser.get()));
    }
}
