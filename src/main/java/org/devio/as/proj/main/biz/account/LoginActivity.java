package org.devio.as.proj.main.biz.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;

import app.account.ui.WechatLoginClickListener;
import app.core.ActivityStack;
import app.core.PrefsHelper;
import app.route.RouteNavigator;
import app.route.RouteNavigator.RouteTarget;
import app.ui.base.BaseActivity;
import app.ui.dialog.LoadingDialog;

import org.devio.as.proj.main.R;
import org.devio.as.proj.main.model.WechatData;

import unnamed.LoginClickListener;

/**
 * The login chooser: WeChat sign-in, login with the phone number, or register.
 */
@Route(path = "/main/biz/account/login")
public final class LoginActivity extends BaseActivity {
    /**
     * The phone-number login answers this request with RESULT_OK once the user is logged in.
     */
    public final int requestCode = 1000;
    public LoadingDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The end of a login (ActivityStack.finishAll) closes this screen with the others of the flow.
        ActivityStack.instance.push(this);
        setContentView(R.layout.activity_login);
        findViewById(R.id.tv_wechat_login).setOnClickListener(new WechatLoginClickListener(this));
        findViewById(R.id.tv_phone_login).setOnClickListener(new LoginClickListener(0, this));
        findViewById(R.id.tv_register).setOnClickListener(new LoginClickListener(1, this));
        findViewById(R.id.action_back).setOnClickListener(new LoginClickListener(2, this));
    }

    public final LoadingDialog getProgressDialog() {
        return progressDialog;
    }

    public final void setProgressDialog(LoadingDialog progressDialog) {
        this.progressDialog = progressDialog;
    }

    public static void openPhoneLogin(LoginActivity activity) {
        RouteNavigator.instance.navigate(activity, null, RouteTarget.HXHG_PHONENUMBER_WRITE, activity.requestCode);
    }

    /**
     * Keeps the WeChat account of a finished sign-in and goes on to the phone number, which the
     * SMS-code page then binds to this unionid. ShareSDK may answer off the main thread.
     */
    public static void onWechatAuthorized(final LoginActivity activity, final WechatData wechatData) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PrefsHelper.INSTANCE.putString("local_openid", wechatData.getOpenid());
                PrefsHelper.INSTANCE.putString("local_unionid", wechatData.getUnionid());
                PrefsHelper.INSTANCE.putString("local_username", wechatData.getNickname());
                if (activity.getProgressDialog() != null) {
                    activity.getProgressDialog().dismiss();
                }
                openPhoneLogin(activity);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }
}
