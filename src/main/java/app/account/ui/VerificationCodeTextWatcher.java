/*
 * Keeps the tv_next button of the verification-code login screen usable only while the watched
 * input has text. After every edit, empty or null text gives 30% opacity and a disabled button;
 * any text gives full opacity and an enabled button.
 */
package app.account.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import org.devio.as.proj.main.R;
import org.devio.as.proj.main.biz.account.WriteVerificationCodeLoginActivity;

import kotlin.jvm.internal.Intrinsics;

public final class VerificationCodeTextWatcher implements TextWatcher {

    public final WriteVerificationCodeLoginActivity activity;

    public VerificationCodeTextWatcher(WriteVerificationCodeLoginActivity writeVerificationCodeLoginActivity) {
        activity = writeVerificationCodeLoginActivity;
    }

    public void afterTextChanged(Editable editable) {
        // Only the text after the edit matters. For example, removing the last digit of a code
        // disables the button.
        if (editable == null || !(editable.length() > 0)) {
            // getCachedView supplies the view, and the Kotlin check throws if it comes back null.
            TextView tv_next = (TextView) activity.getCachedView(R.id.tv_next);
            Intrinsics.checkExpressionValueIsNotNull(tv_next, "tv_next");
            tv_next.setAlpha(0.3f);
            tv_next = (TextView) activity.getCachedView(R.id.tv_next);
            Intrinsics.checkExpressionValueIsNotNull(tv_next, "tv_next");
            tv_next.setEnabled(false);
        } else {
            TextView tv_next = (TextView) activity.getCachedView(R.id.tv_next);
            Intrinsics.checkExpressionValueIsNotNull(tv_next, "tv_next");
            tv_next.setAlpha(1.0f);
            tv_next = (TextView) activity.getCachedView(R.id.tv_next);
            Intrinsics.checkExpressionValueIsNotNull(tv_next, "tv_next");
            tv_next.setEnabled(true);
        }
    }

    /**
     * The decision uses only the final text, so this callback and onTextChanged do nothing.
     */
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
};
