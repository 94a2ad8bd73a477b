/*
 * Positive-button handler for the close confirmation: it dismisses the activity's dialog if one
 * exists and then finishes the activity, so the page closes even without a dialog.
 */
package app.webview;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatDialog;

public class ExitConfirmListener implements DialogInterface.OnClickListener {
    public final PrivacyActivity activity;

    public ExitConfirmListener(PrivacyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppCompatDialog alertDialog = this.activity.alertDialog;
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        this.activity.finish();
    }
}
