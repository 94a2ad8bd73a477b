package app.webview;

import android.content.DialogInterface;

import n.b.k.u_2;

public class ExitCancelListener implements DialogInterface.OnClickListener {
    public final PrivacyActivity activity;

    public ExitCancelListener(PrivacyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        u_2 alertDialog = this.activity.alertDialog;
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }
}
