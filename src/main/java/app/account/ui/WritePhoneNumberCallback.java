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

/**
 * Handles the server reply to a submitted phone number. It either opens the SMS login page or
 * switches this screen to verification-code mode.
 */
public final class WritePhoneNumberCallback implements Callback<UserData> {
    public final WritePhoneNumberLoginActivity activity;
    public final String phoneNumber;

    public WritePhoneNumberCallback(WritePhoneNumberLoginActivity writePhoneNumberLoginActivity, String str) {
        this.activity = writePhoneNumberLoginActivity;
        this.phoneNumber = str;
    }

    @Override
    public void onResponse(Response<UserData> responseBotUser) {
        if (responseBotUser != null) {
            Log.d("HXHG", "data=====" + new Gson().toJson(responseBotUser.body));
            Log.d("HXHG", "data=====" + new Gson().toJson(responseBotUser.rawData));
            Log.d("HXHG", "data=====" + new Gson().toJson(Integer.valueOf(responseBotUser.code)));
            // The loading dialog is dismissed for every non-null reply, before the status code is
            // checked.
            LoadingDialog callback = activity.getProgressDialog();
            if (callback != null) {
                callback.dismiss();
            }
            // Only code 200 changes the screen. Any other code returns and leaves the screen as it
            // was.
            if (responseBotUser.code == 200) {
                if (responseBotUser.body != null) {
                    UserData data = responseBotUser.body;
                    // A non-empty message in the body selects the SMS page. An empty message or a
                    // null body falls through to the verification-code layout below.
                    if (!TextUtils.isEmpty(data != null ? data.getMessage() : null)) {
                        RelativeLayout relativeLayout = (RelativeLayout) activity.findCachedView(R.id.rl_verfycode);
                        Intrinsics.checkExpressionValueIsNotNull(relativeLayout, "rl_verfycode");
                        // 8 is View.GONE, so the code row and send button take no space.
                        relativeLayout.setVisibility(8);
                        TextView textView = (TextView) activity.findCachedView(R.id.tv_next);
                        Intrinsics.checkExpressionValueIsNotNull(textView, "tv_next");
                        textView.setText("下一步");
                        textView = (TextView) activity.findCachedView(R.id.tv_sendmsg_login);
                        Intrinsics.checkExpressionValueIsNotNull(textView, "tv_sendmsg_login");
                        textView.setVisibility(8);
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("response.data?.message=====");
                        UserData body = responseBotUser.body;
                        stringBuilder.append(body != null ? body.getMessage() : null);
                        Log.d("HXHG", stringBuilder.toString());
                        Bundle bundle = new Bundle();
                        // The next page reads the number under the key "phonenumber".
                        bundle.putString("phonenumber", phoneNumber);
                        // Opens the SMS login page, for a result when a request code is set
                        RouteTarget destination = RouteTarget.HXHG_PHONEMSG_LOGIN;
                        int requestCode = activity.requestCode;
                        Postcard postcard = ARouter.getInstance().build(destination.path).with(bundle);
                        // A request code of -1 means no result is expected, so plain navigation is
                        // used instead.
                        if (requestCode != -1 && activity instanceof Activity) {
                            postcard.navigation(activity, requestCode);
                            return;
                        }
                        postcard.navigation(activity);
                        return;
                    }
                }
                // Shows the error text followed by the response reason, reveals the code row and
                // send button, and relabels the button to log in.
                activity.showToast(activity.getString(R.string.error) + responseBotUser.reason);
                RelativeLayout textView2 = (RelativeLayout) activity.findCachedView(R.id.rl_verfycode);
                Intrinsics.checkExpressionValueIsNotNull(textView2, "rl_verfycode");
                textView2.setVisibility(View.VISIBLE);
                TextView textView3 = (TextView) activity.findCachedView(R.id.tv_sendmsg_login);
                Intrinsics.checkExpressionValueIsNotNull(textView3, "tv_sendmsg_login");
                textView3.setVisibility(View.VISIBLE);
                TextView textView4 = (TextView) activity.findCachedView(R.id.tv_next);
                Intrinsics.checkExpressionValueIsNotNull(textView4, "tv_next");
                textView4.setText("登录");
                return;
            }
            return;
        }
        Intrinsics.checkNotNullParameter(responseBotUser, "response");
        throw null;
    }

    @Override
    public void onFailed(Throwable th) {
        if (th != null) {
            LoadingDialog callback = activity.getProgressDialog();
            if (callback != null) {
                callback.dismiss();
            }
            activity.showToast(activity.getString(R.string.error) + th.getMessage());
            return;
        }
        Intrinsics.checkNotNullParameter(th, "throwable");
        throw null;
    }
}
