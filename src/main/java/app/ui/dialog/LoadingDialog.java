/*
 * Wraps one Dialog that is built on the first show and reused afterwards; contentView is read only
 * then, while cancelable is applied on every show.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * A modal progress dialog showing contentView; callers set contentView and cancelable before show().
 */
public class LoadingDialog {
    public View contentView;
    public boolean cancelable = true;
    private final Context context;
    private Dialog dialog;

    public LoadingDialog(Context context) {
        this.context = context;
    }

    public void show() {
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.setContentView(contentView);
        }
        dialog.setCancelable(cancelable);
        // Showing an already visible dialog does nothing.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        // Dismissing before any show, or twice, does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
