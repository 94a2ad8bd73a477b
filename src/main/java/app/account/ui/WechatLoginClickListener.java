/*
 * Starts WeChat login when clicked. It shows a non-cancelable loading dialog, asks ShareSDK's
 * Wechat platform for the user's profile, and passes that profile to
 * LoginActivity.onWechatAuthorized as a WechatData. The dialog is stored on the activity, created
 * once and reused on later clicks. The error and cancel callbacks only close the dialog.
 */
package app.account.ui;

import android.util.Log;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.HashMap;

import org.devio.as.proj.main.R;
import org.devio.as.proj.main.biz.account.LoginActivity;
import org.devio.as.proj.main.model.WechatData;

import app.core.ToastHelper;
import app.ui.dialog.LoadingDialog;
import kotlin.jvm.internal.Intrinsics;

public final class WechatLoginClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public WechatLoginClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    public final void onClick(View view) {
        // Creates the dialog on the first click only, with the wait_waitdialog_phone layout as its
        // content.
        if (this.activity.getProgressDialog() == null) {
            activity.setProgressDialog(new LoadingDialog(activity));
            LoadingDialog progressDialog = activity.getProgressDialog();
            if (progressDialog != null) {
                progressDialog.contentView = ToastHelper.inflate(activity, R.layout.wait_waitdialog_phone);
            }
        }
        LoadingDialog progressDialog = activity.getProgressDialog();
        if (progressDialog != null) {
            // This is set on every click, so the user cannot dismiss the dialog while the platform
            // request is pending.
            progressDialog.cancelable = false;
        }

        progressDialog = activity.getProgressDialog();
        if (progressDialog != null) {
            progressDialog.show();
        }
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        Intrinsics.checkExpressionValueIsNotNull(platform, "ShareSDK.getPlatform(Wechat.NAME)");
        // The listener must be set before showUser below starts the request, so that the result
        // reaches it.
        platform.setPlatformActionListener(new PlatformActionListener() {
            public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                // Each profile field is read from the returned map; a null map leaves every field
                // null.
                Object country = hashMap != null ? hashMap.get("country") : null;
                Object unionid = hashMap != null ? hashMap.get("unionid") : null;
                Object province = hashMap != null ? hashMap.get("province") : null;
                Object city = hashMap != null ? hashMap.get("city") : null;
                Object openid = hashMap != null ? hashMap.get("openid") : null;
                Object sex = hashMap != null ? hashMap.get("sex") : null;
                Object nickname = hashMap != null ? hashMap.get("nickname") : null;
                Object headimgurl = hashMap != null ? hashMap.get("headimgurl") : null;
                if (hashMap != null) {
                    hashMap.get("userTags");
                }
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("language..........");
                stringBuilder.append(hashMap != null ? hashMap.get("language") : null);
                stringBuilder.append("....");
                Log.d("HXHG", stringBuilder.toString());
                WechatData wechatData = new WechatData();
                // String.valueOf turns a missing value into the text "null". For example, a
                // profile without a city yields the city "null", not a null value.
                wechatData.setCountry(String.valueOf(country));
                wechatData.setUnionid(String.valueOf(unionid));
                wechatData.setProvince(String.valueOf(province));
                wechatData.setCity(String.valueOf(city));
                wechatData.setOpenid(String.valueOf(openid));
                wechatData.setSex(String.valueOf(sex));
                wechatData.setNickname(String.valueOf(nickname));
                wechatData.setHeadimgurl(String.valueOf(headimgurl));

                // Hands the profile to the activity; the dialog is not dismissed here.
                LoginActivity.onWechatAuthorized(activity, wechatData);
            }

            public void onError(Platform platform, int action, Throwable throwable) {
                // The error is not reported to the user; the dialog is only closed.
                activity.getProgressDialog().dismiss();
            }

            public void onCancel(Platform platform, int action) {
                Log.d("HXHG", "onCancel..............");
                activity.getProgressDialog().dismiss();
            }
        });
        // Starts the profile request with a null argument; the results arrive in the listener set
        // above.
        platform.showUser(null);
    }

}
