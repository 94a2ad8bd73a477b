/*
 * Dismisses the rebate dialog it was given; showRebateDialog attaches it to that dialog's close
 * icon.
 */
package app.home.items;

import android.app.Dialog;
import android.view.View;

public final class RebateDismissListener implements View.OnClickListener {
    public final Dialog dialog;
    public RebateDismissListener(Dialog dialog) { this.dialog = dialog; }
    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
