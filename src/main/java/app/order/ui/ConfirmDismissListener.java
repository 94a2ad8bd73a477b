/*
 * Dismisses the dialog a button click came from; a null dialog makes the click a no-op.
 */
package app.order.ui;

import android.content.DialogInterface;

public final class ConfirmDismissListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick( DialogInterface dialog,  int which)
    {
        if(dialog!=null)
        {
        dialog.dismiss();
        }
    }
}
