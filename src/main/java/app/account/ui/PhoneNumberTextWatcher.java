/*
 * Enables the tv_next button of the phone-number login screen only while the watched input is
 * non-empty, and otherwise dims it to 30% opacity and disables it. It acts only in
 * afterTextChanged; the two other TextWatcher callbacks do nothing.
 */
package app.account.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import org.devio.as.proj.main.R;
import org.devio.as.proj.main.biz.account.WritePhoneNumberLoginActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PhoneNumberTextWatcher  implements TextWatcher {

    public final WritePhoneNumberLoginActivity activity;

    public PhoneNumberTextWatcher(WritePhoneNumberLoginActivity writePhoneNumberLoginActivity) {
        activity = writePhoneNumberLoginActivity;
    }

    public void afterTextChanged(Editable editable) {
        // Null counts as empty. For example, one typed digit enables the button, and clearing that
        // digit disables it again.
        if (editable == null || !(editable.length() > 0)) {
            // Each lookup goes through findCachedView, and the Kotlin check throws if it returns
            // null.
            TextView tv_next = (TextView) activity.findCachedView(R.id.tv_next);
            Intrinsics.checkExpressionValueIsNotNull(tv_next, "tv_next");
            tv_next.setAlpha(0.3f);
            tv_next = (TextView) activity.findCachedView(R.id.tv_next);
            Intrinsics.checkExpressionValueIsNotNull(tv_next, "tv_next");
            tv_next.setEnabled(false);
        } else {
            TextView tv_next = (TextView) activity.findCachedView(R.id.tv_next);
            Intrinsics.checkExpressionValueIsNotNull(tv_next, "tv_next");
            tv_next.setAlpha(1.0f);
            tv_next = (TextView) activity.findCachedView(R.id.tv_next);
            Intrinsics.checkExpressionValueIsNotNull(tv_next, "tv_next");
            tv_next.setEnabled(true);
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
};
