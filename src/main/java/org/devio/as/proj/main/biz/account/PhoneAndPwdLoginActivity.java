/*
 * Password login screen. onCreate registers the screen on ActivityStack, fills in the number from
 * the intent and wires seven views to one listener class by index. loginWithPhone sends the number
 * and password. For a user with no error message it stores the non-empty account fields in
 * PrefsHelper and closes every stacked screen; in any other case it shows a toast. openCodeLogin
 * replaces this screen with the phone-number entry page.
 */
package org.devio.as.proj.main.biz.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.HashMap;

import app.account.ui.PhonePasswordTextWatcher;
import app.core.ActivityStack;
import app.core.PrefsHelper;
import app.net.api.LoginApi;
import app.net.call.Callback;
import app.net.call.Response;
import app.network.ApiClient;
import app.route.RouteNavigator;
import app.route.RouteNavigator.RouteTarget;
import app.ui.base.BaseActivity;
import app.ui.dialog.LoadingDialog;

import org.devio.as.proj.main.R;
import org.devio.as.proj.main.model.UserData;

import unnamed.PhoneAndPwdLoginClickListener;

/**
 * Login with the phone number and password, for the number passed under the "phonenumber" extra
 * when there is one.
 */
@Route(path = "/hxhg/phonenumber/login")
public final class PhoneAndPwdLoginActivity extends BaseActivity {
    public final int requestCode = 1000;
    /**
     * True while the password shows in plain text.
     */
    public boolean passwordVisible;
    public LoadingDialog progressDialog;
    public HashMap cachedViews;

    /**
     * Caches views by id so the click and text handlers don't search the view tree again. A
     * missing id maps to null and is searched for again on the next call.
     */
    public View findCachedView(int resId) {
        if (cachedViews == null) {
            cachedViews = new HashMap();
        }
        View view = (View) this.cachedViews.get(Integer.valueOf(resId));
        if (view == null) {
            view = findViewById(resId);
            cachedViews.put(resId, view);
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered so that ActivityStack.finishAll, after a successful login, closes this screen
        // along with the rest of the login flow.
        ActivityStack.instance.push(this);
        setContentView(R.layout.activity_phone_pwd_login);
        EditText ed_phonelogin = (EditText) findCachedView(R.id.ed_phonelogin);
        ed_phonelogin.addTextChangedListener(new PhonePasswordTextWatcher(this));
        // With no phonenumber extra the value is null and the field stays empty. The watcher is
        // already attached, so it also sees this preset text.
        ed_phonelogin.setText(getIntent().getStringExtra("phonenumber"));
        // The indices 0 to 6 are how the shared listener tells which view was clicked. Keep them
        // in step with that class when adding or reordering views.
        findCachedView(R.id.img_nosee).setOnClickListener(new PhoneAndPwdLoginClickListener(0, this));
        findCachedView(R.id.tv_forget_pwd).setOnClickListener(new PhoneAndPwdLoginClickListener(1, this));
        findCachedView(R.id.tv_code_login).setOnClickListener(new PhoneAndPwdLoginClickListener(2, this));
        findCachedView(R.id.action_back).setOnClickListener(new PhoneAndPwdLoginClickListener(3, this));
        findCachedView(R.id.tv_login_pwd).setOnClickListener(new PhoneAndPwdLoginClickListener(4, this));
        findCachedView(R.id.tv_user_agreement).setOnClickListener(new PhoneAndPwdLoginClickListener(5, this));
        findCachedView(R.id.tv_member_rules).setOnClickListener(new PhoneAndPwdLoginClickListener(6, this));
    }

    /**
     * Logs in; the stored user is the one the phone login stores, and the login flow closes.
     */
    public final void loginWithPhone(String phone, String password) {
        ApiClient.instance.createService(LoginApi.class).queryUserByPassword(phone, password).enqueue(new Callback<UserData>() {
            @Override
            public void onResponse(Response<UserData> response) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // A null body means the call returned no user, so response.reason is shown
                // instead.
                UserData user = response.body;
                if (user == null) {
                    showToast(response.reason);
                } else if (!TextUtils.isEmpty(user.getMessage())) {
                    showToast(user.getMessage());
                } else {
                    // Each field is stored only when non-empty, as after an SMS-code login.
                    String[][] fields = {{"local_phonenumber", user.getPhonenumber()}, {"local_openid", user.getOpenid()},
                            {"local_unionid", user.getUnionid()}, {"local_username", user.getNickname()},
                            {"local_invitationcode", user.getInvitationcode()}};
                    // For example, a user with no unionid keeps whatever local_unionid an earlier
                    // WeChat sign-in stored.
                    for (String[] field : fields) {
                        if (!TextUtils.isEmpty(field[1])) {
                            PrefsHelper.INSTANCE.putString(field[0], field[1]);
                        }
                    }
                    // Closes every screen pushed on ActivityStack, this one included.
                    ActivityStack.instance.finishAll();
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                // The dialog is closed on failure as well, so it never stays up after the request
                // ends.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                showToast(throwable.getMessage());
            }
        });
    }

    /**
     * Switches to logging in with an SMS code: the phone-number login takes this screen's place.
     */
    public static void openCodeLogin(PhoneAndPwdLoginActivity activity) {
        // Passes -1 instead of requestCode. Finishing right after means that going back from the
        // code login skips this screen.
        RouteNavigator.instance.navigate(activity, null, RouteTarget.HXHG_PHONENUMBER_WRITE, -1);
        activity.finish();
    }
}
