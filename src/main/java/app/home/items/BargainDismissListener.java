/*
 * Dismisses the bargain dialog it was built with; showBargainDialog attaches it to that dialog's
 * close icon.
 */
package app.home.items;

import android.app.Dialog;
import android.view.View;

public final class BargainDismissListener implements View.OnClickListener {
    public final Dialog dialog;
    public BargainDismissListener(Dialog dialog) { this.dialog = dialog; }
    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
