/*
 * Switches the registration screen's tv_next button between enabled at full opacity and disabled
 * at 30% opacity, depending on whether the watched input is non-empty after each edit. The view
 * comes from the activity's getCachedView on every call.
 */
package app.account.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import org.devio.as.proj.main.R;
import org.devio.as.proj.main.biz.account.RegisterActivity;

import kotlin.jvm.internal.Intrinsics;

public final class RegisterTextWatcher implements TextWatcher {

    public final RegisterActivity activity;

    public RegisterTextWatcher(RegisterActivity registerActivity) {
       activity = registerActivity;

    }

    public void afterTextChanged(Editable editable) {
        // Null or zero-length text disables the button; one character is enough to enable it.
        if(editable == null || !(editable.length() > 0)){
            // The Kotlin check throws if getCachedView returns null for this id.
            TextView tv_next = (TextView) activity.getCachedView(R.id.tv_next);
            Intrinsics.checkExpressionValueIsNotNull(tv_next, "tv_next");
            tv_next.setAlpha(0.3f);
            tv_next = (TextView) activity.getCachedView(R.id.tv_next);
            Intrinsics.checkExpressionValueIsNotNull(tv_next, "tv_next");
            tv_next.setEnabled(false);
        }else {
            TextView tv_next = (TextView) activity.getCachedView(R.id.tv_next);
            Intrinsics.checkExpressionValueIsNotNull(tv_next, "tv_next");
            tv_next.setAlpha(1.0f);
            tv_next = (TextView) activity.getCachedView(R.id.tv_next);
            Intrinsics.checkExpressionValueIsNotNull(tv_next, "tv_next");
            tv_next.setEnabled(true);

        }

    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
