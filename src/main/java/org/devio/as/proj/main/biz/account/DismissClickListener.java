/*
 * Click listener that dismisses the Dialog passed to its constructor; showPrivacyDialog below
 * attaches it to the privacy dialog's back button.
 */
package org.devio.as.proj.main.biz.account;

import android.app.Dialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
