/*
 * Ties the tv_login_pwd button of the phone-and-password login screen to whether the watched input
 * has text. Empty or null text leaves the button at 30% opacity and disabled; any text gives full
 * opacity and enables it. The activity's findCachedView supplies the view on every call, so
 * nothing is cached here.
 */
package app.account.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import org.devio.as.proj.main.R;
import org.devio.as.proj.main.biz.account.PhoneAndPwdLoginActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PhonePasswordTextWatcher implements TextWatcher {

    public final PhoneAndPwdLoginActivity activity;

    public PhonePasswordTextWatcher(PhoneAndPwdLoginActivity phoneAndPwdLoginActivity) {
        activity = phoneAndPwdLoginActivity;
    }


    public void afterTextChanged(Editable editable) {
        // The rule uses the length of the whole text after the edit, so a paste and a single
        // keystroke both count.
        if (editable == null || !(editable.length() > 0)) {
            // checkExpressionValueIsNotNull throws if the layout lacks this id.
            TextView tv_login_pwd = (TextView) activity.findCachedView(R.id.tv_login_pwd);
            Intrinsics.checkExpressionValueIsNotNull(tv_login_pwd, "tv_login_pwd");
            tv_login_pwd.setAlpha(0.3f);
            tv_login_pwd = (TextView) activity.findCachedView(R.id.tv_login_pwd);
            Intrinsics.checkExpressionValueIsNotNull(tv_login_pwd, "tv_login_pwd");
            tv_login_pwd.setEnabled(false);
        } else {
            TextView tv_login_pwd = (TextView) activity.findCachedView(R.id.tv_login_pwd);
            Intrinsics.checkExpressionValueIsNotNull(tv_login_pwd, "tv_login_pwd");
            tv_login_pwd.setAlpha(1.0f);
            tv_login_pwd = (TextView) activity.findCachedView(R.id.tv_login_pwd);
            Intrinsics.checkExpressionValueIsNotNull(tv_login_pwd, "tv_login_pwd");
            tv_login_pwd.setEnabled(true);
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
