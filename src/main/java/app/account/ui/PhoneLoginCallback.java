package app.account.ui;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import org.devio.as.proj.main.R;
import org.devio.as.proj.main.biz.account.WriteVerificationCodeLoginActivity;
import org.devio.as.proj.main.model.UserData;

import app.core.PrefsHelper;
import app.core.ActivityStack;
import app.net.call.Callback;
import app.net.call.Response;
import app.ui.base.BaseActivity;
import app.ui.dialog.LoadingDialog;

/**
 * Handles the phone-login reply for the verification-code screen. Whenever a reply arrives or the
 * request fails, the screen's loading dialog is closed.
 */
public final class PhoneLoginCallback implements Callback<UserData> {
    public final WriteVerificationCodeLoginActivity activity;

    @Override
    public void onResponse(Response<UserData> response) {
        Log.d("DEMO", "绑定号码==loginForPhone===" + new Gson().toJson(response.rawData));
        Log.d("DEMO", "绑定号码==loginForPhone===" + new Gson().toJson(Integer.valueOf(response.code)));
        Log.d("DEMO", "绑定号码===loginForPhone==" + new Gson().toJson(response.reason));
        // Nothing is saved unless the activity still has resources and the reply carries data.
        if (activity.getResources() != null && response.body != null) {
            UserData it = response.body;
            // A non-empty message is shown as a toast, and then no account fields are saved.
            if (!TextUtils.isEmpty(it != null ? it.getMessage() : null)) {
                BaseActivity baseActivity = activity;
                UserData it2 = response.body;
                baseActivity.showToast(it2 != null ? it2.getMessage() : null);
            } else {
                UserData it3 = response.body;
                if (!TextUtils.isEmpty(it3 != null ? it3.getPhonenumber() : null)) {
                    UserData it4 = response.body;
                    if (it4 != null) {
                        String phonenumber = it4.getPhonenumber();
                        if (phonenumber != null) {
                            PrefsHelper.INSTANCE.putString("local_phonenumber", phonenumber);
                        }
                    }

                }

                UserData it5 = response.body;
                if (!TextUtils.isEmpty(it5 != null ? it5.getInvitationcode() : null)) {
                    UserData it6 = response.body;
                    if (it6 != null) {
                        String invitationcode = it6.getInvitationcode();
                        if (invitationcode != null) {
                            PrefsHelper.INSTANCE.putString("local_invitationcode", invitationcode);
                        }
                    }
                }
                PrefsHelper prefs = PrefsHelper.INSTANCE;
                // The username is the fixed prefix plus the invitation code. StringBuilder appends
                // a null code as the text "null", and an empty code leaves just the prefix.
                StringBuilder stringBuilder = new StringBuilder("示例商城");
                UserData it7 = response.body;
                prefs.putString("local_username",
                        stringBuilder.append(it7 != null ? it7.getInvitationcode() : null).toString());

            }
            // This runs in both branches, after any fields have been saved.
            ActivityStack.instance.finishAll();
        }

        // This also runs when the reply had no data, so the dialog never stays open after a reply.
        LoadingDialog callback = activity.getCallback();
        if (callback != null) {
            callback.dismiss();
        }

    }

    @Override
    public void onFailed(Throwable throwable) {
        LoadingDialog callback = activity.getCallback();
        if (callback != null) {
            callback.dismiss();
        }
        activity.showToast(activity.getString(R.string.text_fail) + throwable.getMessage());
    }

    public PhoneLoginCallback(WriteVerificationCodeLoginActivity activity) {
        this.activity = activity;
    }
}
