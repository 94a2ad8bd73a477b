/*
 * Enables the tv_login_forget button only while the watched input holds text: after every edit,
 * empty or null text sets it to 30% opacity and disables it, and any text sets full opacity and
 * enables it. The view is fetched through the activity's findCachedView on each call, so the
 * watcher keeps no view state.
 */
package app.account.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import org.devio.as.proj.main.R;
import org.devio.as.proj.main.biz.account.ForgetPasswordActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ForgetPasswordTextWatcher implements TextWatcher {

    public final ForgetPasswordActivity activity;

    public ForgetPasswordTextWatcher(ForgetPasswordActivity forgetPasswordActivity) {
        activity = forgetPasswordActivity;
    }


    public void afterTextChanged(Editable editable) {
        // The decision uses the whole current text rather than the edit, so deleting the last
        // character disables the button again.
        if (editable == null || !(editable.length() > 0)) {
            // The Kotlin check throws if the id is not found in the activity.
            TextView tv_login_forget = (TextView) activity.findCachedView(R.id.tv_login_forget);
            Intrinsics.checkExpressionValueIsNotNull(tv_login_forget, "tv_login_forget");
            tv_login_forget.setAlpha(0.3f);
            tv_login_forget = (TextView) activity.findCachedView(R.id.tv_login_forget);
            Intrinsics.checkExpressionValueIsNotNull(tv_login_forget, "tv_login_forget");
            tv_login_forget.setEnabled(false);
        } else {
            TextView tv_login_forget = (TextView) activity.findCachedView(R.id.tv_login_forget);
            Intrinsics.checkExpressionValueIsNotNull(tv_login_forget, "tv_login_forget");
            tv_login_forget.setAlpha(1.0f);
            tv_login_forget = (TextView) activity.findCachedView(R.id.tv_login_forget);
            Intrinsics.checkExpressionValueIsNotNull(tv_login_forget, "tv_login_forget");
            tv_login_forget.setEnabled(true);
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

}
