/*
 * Handles the server's UserData reply for the verification-code login screen. A reply with a
 * non-empty message is only shown as a toast. Otherwise, each of the phone number, openid, unionid
 * and nickname that is non-empty is saved through PrefsHelper. In both cases, once a body has
 * arrived, every activity in ActivityStack is finished, and the loading dialog is dismissed on
 * every response and failure.
 */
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
import app.ui.dialog.LoadingDialog;
import kotlin.jvm.internal.Intrinsics;

public final class VerificationCodeBindCallback implements Callback<UserData> {
    public final WriteVerificationCodeLoginActivity activity;

    public VerificationCodeBindCallback(WriteVerificationCodeLoginActivity writeVerificationCodeLoginActivity) {
        this.activity = writeVerificationCodeLoginActivity;
    }

    @Override
    public void onResponse(Response<UserData> response) {
        // A null response fails the Kotlin parameter check, which throws before anything else
        // runs.
        if (response == null) {
            Intrinsics.checkNotNullParameter(response, "response");
            throw null;
        }
        // Logs the reason, the status code and the raw data as JSON under the HXHG tag.
        Log.d("HXHG", "绑定号码=====" + new Gson().toJson(response.reason));
        Log.d("HXHG", "绑定号码=====" + new Gson().toJson(Integer.valueOf(response.code)));
        Log.d("HXHG", "绑定号码=====" + new Gson().toJson(response.rawData));
        // Nothing is saved or closed when the activity's resources are null or the body is
        // missing; in that case only the dialog is dismissed below.
        if (activity.getResources() != null) {
            if (response.body != null) {
                UserData data = response.body;
                UserData body;
                // When the server message is non-empty, it is toasted and no field is stored.
                if (!TextUtils.isEmpty(data != null ? data.getMessage() : null)) {
                    body = response.body;
                    activity.showToast(body != null ? body.getMessage() : null);
                } else {
                    data = response.body;
                    // Each field is stored only when non-empty, so an empty value never overwrites
                    // what an earlier reply saved under that key.
                    if (!TextUtils.isEmpty(data != null ? data.getPhonenumber() : null)) {
                        body = response.body;
                        if (body != null) {
                            String phonenumber = body.getPhonenumber();
                            if (phonenumber != null) {
                                PrefsHelper.INSTANCE.putString("local_phonenumber", phonenumber);
                            }
                        }
                    }
                    data = response.body;
                    if (!TextUtils.isEmpty(data != null ? data.getOpenid() : null)) {
                        body = response.body;
                        if (body != null) {
                            String openid = body.getOpenid();
                            if (openid != null) {
                                PrefsHelper.INSTANCE.putString("local_openid", openid);
                            }
                        }
                    }
                    data = response.body;
                    if (!TextUtils.isEmpty(data != null ? data.getUnionid() : null)) {
                        body = response.body;
                        if (body != null) {
                            String unionid = body.getUnionid();
                            if (unionid != null) {
                                PrefsHelper.INSTANCE.putString("local_unionid", unionid);
                            }
                        }
                    }
                    body = response.body;
                    if (!TextUtils.isEmpty(body != null ? body.getNickname() : null)) {
                        data = response.body;
                        if (data != null) {
                            String nickname = data.getNickname();
                            if (nickname != null) {
                                // The nickname is stored under local_username, not under a
                                // nickname key.
                                PrefsHelper.INSTANCE.putString("local_username", nickname);
                            }
                        }
                    }
                }
                // This runs after either branch, so even a reply that only showed a message closes
                // every activity on the stack.
                ActivityStack.instance.finishAll();
            }
        }
        // The dialog is dismissed for every non-null response, including the ones skipped above.
        LoadingDialog loadingDialog = activity.getLoadingDialog();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onFailed(Throwable throwable) {
        // Dismisses the dialog first, then toasts the text_fail string followed by the exception
        // message. A null throwable fails the Kotlin check and throws.
        if (throwable != null) {
            LoadingDialog loadingDialog = activity.getLoadingDialog();
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            activity.showToast(activity.getString(R.string.text_fail) + throwable.getMessage());
            return;
        }
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        throw null;
    }
}
