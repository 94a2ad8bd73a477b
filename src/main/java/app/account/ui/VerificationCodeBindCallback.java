package app.account.ui;

import android.text.TextUtils;
import android.util.Log;

import org.devio.as.proj.main.R;
import org.devio.as.proj.main.biz.account.WriteVerificationCodeLoginActivity;
import org.devio.as.proj.main.model.UserData;

import com.google.gson.Gson;

import app.core.PrefsHelper;
import app.core.ActivityStack;
import app.net.call.Callback;
import app.net.call.Response;
import app.ui.base.BaseActivity;
import app.ui.dialog.LoadingDialog;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the reply to binding a phone number. It either shows a server message or stores the
 * returned account fields in preferences.
 */
public final class VerificationCodeBindCallback implements Callback<UserData> {
    public final WriteVerificationCodeLoginActivity activity;

    public VerificationCodeBindCallback(WriteVerificationCodeLoginActivity writeVerificationCodeLoginActivity) {
        this.activity = writeVerificationCodeLoginActivity;
    }

    @Override
    public void onResponse(Response<UserData> responseBotUser) {
        if (responseBotUser == null) {
            Intrinsics.checkNotNullParameter(responseBotUser, "response");
            throw null;
        }
        Log.d("HXHG", "绑定号码=====" + new Gson().toJson(responseBotUser.reason));
        Log.d("HXHG", "绑定号码=====" + new Gson().toJson(Integer.valueOf(responseBotUser.code)));
        Log.d("HXHG", "绑定号码=====" + new Gson().toJson(responseBotUser.rawData));
        // When the activity has no resources or the body is null, the only thing done is
        // dismissing the dialog.
        if (activity.getResources() != null) {
            if (responseBotUser.body != null) {
                UserData data = responseBotUser.body;
                UserData body;
                // A non-empty message is shown as the outcome, and in that case no account fields
                // are saved.
                if (!TextUtils.isEmpty(data != null ? data.getMessage() : null)) {
                    BaseActivity baseActivity = activity;
                    body = responseBotUser.body;
                    baseActivity.showToast(body != null ? body.getMessage() : null);
                } else {
                    data = responseBotUser.body;
                    // Each field is stored only when non-empty, so an empty value never overwrites
                    // one stored earlier.
                    if (!TextUtils.isEmpty(data != null ? data.getPhonenumber() : null)) {
                        body = responseBotUser.body;
                        if (body != null) {
                            String phonenumber = body.getPhonenumber();
                            if (phonenumber != null) {
                                PrefsHelper.INSTANCE.putString("local_phonenumber", phonenumber);
                            }
                        }
                    }
                    data = responseBotUser.body;
                    if (!TextUtils.isEmpty(data != null ? data.getOpenid() : null)) {
                        body = responseBotUser.body;
                        if (body != null) {
                            String openid = body.getOpenid();
                            if (openid != null) {
                                PrefsHelper.INSTANCE.putString("local_openid", openid);
                            }
                        }
                    }
                    data = responseBotUser.body;
                    if (!TextUtils.isEmpty(data != null ? data.getUnionid() : null)) {
                        body = responseBotUser.body;
                        if (body != null) {
                            String unionid = body.getUnionid();
                            if (unionid != null) {
                                PrefsHelper.INSTANCE.putString("local_unionid", unionid);
                            }
                        }
                    }
                    body = responseBotUser.body;
                    if (!TextUtils.isEmpty(body != null ? body.getNickname() : null)) {
                        data = responseBotUser.body;
                        if (data != null) {
                            String nickname = data.getNickname();
                            if (nickname != null) {
                                // The nickname is stored under the "local_username" key.
                                PrefsHelper.INSTANCE.putString("local_username", nickname);
                            }
                        }
                    }
                }
                // Runs whenever a body is present, whichever of the message and save branches was
                // taken.
                ActivityStack.instance.finishAll();
            }
        }
        // Reached for every non-null response, including the skipped cases, so the dialog never
        // stays open after a reply.
        LoadingDialog callback = activity.getCallback();
        if (callback != null) {
            callback.dismiss();
        }
    }

    @Override
    public void onFailed(Throwable th) {
        if (th != null) {
            LoadingDialog callback = activity.getCallback();
            if (callback != null) {
                callback.dismiss();
            }
            activity.showToast(activity.getString(R.string.text_fail) + th.getMessage());
            return;
        }
        Intrinsics.checkNotNullParameter(th, "throwable");
        throw null;
    }
}
