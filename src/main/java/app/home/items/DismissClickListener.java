/*
 * Dialog button listener that only dismisses the dialog it was clicked in, and does nothing when
 * given a null dialog.
 */
package app.home.items;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
    }
}
