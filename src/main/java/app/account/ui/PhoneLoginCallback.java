/*
 * Handles the reply to a phone login request for the verification-code screen. When a reply has a
 * body, it either shows the body's message as a toast or, if the message is empty, saves the phone
 * number, invitation code and a username through PrefsHelper. In both cases it then calls
 * finishAll on ActivityStack. A failed request shows a toast made of a failure string plus the
 * exception message.
 */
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
import app.ui.dialog.LoadingDialog;

/**
 * Handles the phone-login reply for the verification-code screen. Whenever a reply arrives or the
 * request fails, the screen's loading dialog is closed.
 */
public final class PhoneLoginCallback implements Callback<UserData> {
    /**
     * Screen whose resources, toasts and loading dialog this callback uses.
     */
    public final WriteVerificationCodeLoginActivity activity;

    @Override
    public void onResponse(Response<UserData> response) {
        // Raw data, code and reason are logged before any check, so replies without a body are
        // logged too.
        Log.d("DEMO", "绑定号码==loginForPhone===" + new Gson().toJson(response.rawData));
        Log.d("DEMO", "绑定号码==loginForPhone===" + new Gson().toJson(Integer.valueOf(response.code)));
        Log.d("DEMO", "绑定号码===loginForPhone==" + new Gson().toJson(response.reason));
        // With a null body, the toast, the stored values and finishAll are all skipped, and only
        // the dialog is dismissed.
        if (activity.getResources() != null && response.body != null) {
            UserData data = response.body;
            // A non-empty message counts as the outcome to show the user, and nothing is stored in
            // that branch.
            if (!TextUtils.isEmpty(data != null ? data.getMessage() : null)) {
                UserData messageData = response.body;
                activity.showToast(messageData != null ? messageData.getMessage() : null);
            } else {
                UserData phoneData = response.body;
                if (!TextUtils.isEmpty(phoneData != null ? phoneData.getPhonenumber() : null)) {
                    UserData savedPhoneData = response.body;
                    if (savedPhoneData != null) {
                        String phonenumber = savedPhoneData.getPhonenumber();
                        if (phonenumber != null) {
                            // Written only when the number is non-empty; otherwise the value
                            // stored under "local_phonenumber" earlier is kept.
                            PrefsHelper.INSTANCE.putString("local_phonenumber", phonenumber);
                        }
                    }

                }

                UserData codeData = response.body;
                // Same rule as the phone number: an empty invitation code leaves
                // "local_invitationcode" unchanged.
                if (!TextUtils.isEmpty(codeData != null ? codeData.getInvitationcode() : null)) {
                    UserData savedCodeData = response.body;
                    if (savedCodeData != null) {
                        String invitationcode = savedCodeData.getInvitationcode();
                        if (invitationcode != null) {
                            PrefsHelper.INSTANCE.putString("local_invitationcode", invitationcode);
                        }
                    }
                }
                // Unlike the two keys above, the username is always written: a fixed prefix
                // followed by the invitation code. For example, code "AB12" gives the prefix plus
                // "AB12", and an empty code gives the prefix alone.
                StringBuilder stringBuilder = new StringBuilder("示例商城");
                UserData nameData = response.body;
                PrefsHelper.INSTANCE.putString("local_username",
                        stringBuilder.append(nameData != null ? nameData.getInvitationcode() : null).toString());

            }
            // Runs after both branches, so a reply that only carries a message also reaches
            // finishAll.
            ActivityStack.instance.finishAll();
        }

        // Dismissed whether or not the body was usable; the null check covers a screen that has no
        // dialog.
        LoadingDialog loadingDialog = activity.getLoadingDialog();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

    }

    @Override
    public void onFailed(Throwable throwable) {
        LoadingDialog loadingDialog = activity.getLoadingDialog();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // The exception message is appended directly to the string resource, with no separator.
        activity.showToast(activity.getString(R.string.text_fail) + throwable.getMessage());
    }

    public PhoneLoginCallback(WriteVerificationCodeLoginActivity activity) {
        this.activity = activity;
    }
}
