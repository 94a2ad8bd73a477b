/*
 * Handles three buttons of RegisterActivity, chosen by type. Type 0 clears the phone field, type 1
 * requests a verification code only when ck_checkbox is ticked and otherwise shows the privacy
 * dialog, and type 2 finishes the activity.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import org.devio.as.proj.main.R;
import org.devio.as.proj.main.biz.account.RegisterActivity;

public final class RegisterClickListener implements View.OnClickListener {
    public final int type;
    public final Object host;

    @Override
    public final void onClick(final View view) {
        switch (this.type) {
            case 0: {
                final EditText edPhone =
                        (EditText)
                                ((RegisterActivity) this.host)
                                        .getCachedView(R.id.ed_phone);
                edPhone.setText((CharSequence) null);
                return;
            }
            // The checkbox is read at click time. When it is unticked, only showPrivacyDialog runs
            // and no code request is made.
            case 1: {
                final CheckBox ckCheckbox =
                        (CheckBox)
                                ((RegisterActivity) this.host)
                                        .getCachedView(R.id.ck_checkbox);
                if (ckCheckbox.isChecked()) {
                    RegisterActivity.requestVerificationCode(
                            (RegisterActivity) this.host);
                } else {
                    ((RegisterActivity) this.host).showPrivacyDialog();
                }
                return;
            }
            case 2: {
                ((RegisterActivity) this.host).finish();
                return;
            }
            default:
                // Any type other than 0, 1 or 2 throws a NullPointerException.
                throw null;
        }
    }

    public RegisterClickListener(final int type, final Object host) {
        this.type = type;
        this.host = host;
    }
}
