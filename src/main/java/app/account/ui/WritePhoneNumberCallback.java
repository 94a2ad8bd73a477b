/*
 * Handles the server's UserData reply after a phone number is entered on the phone-number login
 * screen. A 200 reply whose body carries a non-empty message hides the code row and send button
 * and routes to the SMS login page with the number. Any other 200 reply shows an error toast,
 * brings back the code row and send button, and relabels tv_next. Non-200 replies only close the
 * progress dialog; failures close it and also toast the error.
 */
package app.account.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;

import org.devio.as.proj.main.R;
import org.devio.as.proj.main.biz.account.WritePhoneNumberLoginActivity;
import org.devio.as.proj.main.model.UserData;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;

import app.net.call.Callback;
import app.net.call.Response;
import app.route.RouteNavigator.RouteTarget;
import app.ui.dialog.LoadingDialog;
import kotlin.jvm.internal.Intrinsics;

public final class WritePhoneNumberCallback implements Callback<UserData> {
    public final WritePhoneNumberLoginActivity activity;
    /**
     * The number entered by the user, passed to the next page under the phonenumber key.
     */
    public final String phoneNumber;

    public WritePhoneNumberCallback(WritePhoneNumberLoginActivity writePhoneNumberLoginActivity, String phoneNumber) {
        this.activity = writePhoneNumberLoginActivity;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onResponse(Response<UserData> response) {
        if (response != null) {
            // Logs the body, the raw data and the status code as JSON under the HXHG tag.
            Log.d("HXHG", "data=====" + new Gson().toJson(response.body));
            Log.d("HXHG", "data=====" + new Gson().toJson(response.rawData));
            Log.d("HXHG", "data=====" + new Gson().toJson(Integer.valueOf(response.code)));
            // The dialog is closed before branching, so every non-null response ends the loading
            // state.
            LoadingDialog progressDialog = activity.getProgressDialog();
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            // Only code 200 is acted on. A 500, for example, falls through to the bare return with
            // no toast and no layout change.
            if (response.code == 200) {
                if (response.body != null) {
                    UserData data = response.body;
                    // A non-empty message is what moves on to the next page; an empty or missing
                    // message falls to the error path below.
                    if (!TextUtils.isEmpty(data != null ? data.getMessage() : null)) {
                        RelativeLayout relativeLayout = (RelativeLayout) activity.findCachedView(R.id.rl_verfycode);
                        Intrinsics.checkExpressionValueIsNotNull(relativeLayout, "rl_verfycode");
                        // View.GONE, so the code row and send button take no space.
                        relativeLayout.setVisibility(View.GONE);
                        TextView textView = (TextView) activity.findCachedView(R.id.tv_next);
                        Intrinsics.checkExpressionValueIsNotNull(textView, "tv_next");
                        textView.setText("下一步");
                        textView = (TextView) activity.findCachedView(R.id.tv_sendmsg_login);
                        Intrinsics.checkExpressionValueIsNotNull(textView, "tv_sendmsg_login");
                        textView.setVisibility(View.GONE);
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("response.data?.message=====");
                        UserData body = response.body;
                        stringBuilder.append(body != null ? body.getMessage() : null);
                        Log.d("HXHG", stringBuilder.toString());
                        Bundle bundle = new Bundle();
                        bundle.putString("phonenumber", phoneNumber);
                        // Opens the SMS login page, for a result when a request code is set
                        RouteTarget destination = RouteTarget.HXHG_PHONEMSG_LOGIN;
                        // The activity's requestCode, where -1 means no result is expected.
                        int requestCode = activity.requestCode;
                        Postcard postcard = ARouter.getInstance().build(destination.path).with(bundle);
                        // The instanceof check is what allows the Activity overload. Both branches
                        // return, so the error toast below never follows a navigation.
                        if (requestCode != -1 && activity instanceof Activity) {
                            postcard.navigation(activity, requestCode);
                            return;
                        }
                        postcard.navigation(activity);
                        return;
                    }
                }
                // Reached when the 200 reply has no body or an empty message. The toast shows the
                // error string plus response.reason, and the code row, the send button and the
                // login label reappear.
                activity.showToast(activity.getString(R.string.error) + response.reason);
                RelativeLayout verifyCodeLayout = (RelativeLayout) activity.findCachedView(R.id.rl_verfycode);
                Intrinsics.checkExpressionValueIsNotNull(verifyCodeLayout, "rl_verfycode");
                verifyCodeLayout.setVisibility(View.VISIBLE);
                TextView sendMsgView = (TextView) activity.findCachedView(R.id.tv_sendmsg_login);
                Intrinsics.checkExpressionValueIsNotNull(sendMsgView, "tv_sendmsg_login");
                sendMsgView.setVisibility(View.VISIBLE);
                TextView nextView = (TextView) activity.findCachedView(R.id.tv_next);
                Intrinsics.checkExpressionValueIsNotNull(nextView, "tv_next");
                nextView.setText("登录");
                return;
            }
            return;
        }
        // A null response fails the Kotlin parameter check and throws.
        Intrinsics.checkNotNullParameter(response, "response");
        throw null;
    }

    @Override
    public void onFailed(Throwable throwable) {
        // Dismisses the dialog, then toasts the error string followed by the exception message. A
        // null throwable fails the Kotlin check and throws.
        if (throwable != null) {
            LoadingDialog progressDialog = activity.getProgressDialog();
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            activity.showToast(activity.getString(R.string.error) + throwable.getMessage());
            return;
        }
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        throw null;
    }
}
