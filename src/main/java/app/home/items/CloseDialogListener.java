/*
 * Dismisses the fragment's promoDialog when the red-package close icon is clicked. The field is
 * read at click time, not captured when the listener is built.
 */
package app.home.items;

import android.app.Dialog;
import android.view.View;

public final class CloseDialogListener implements View.OnClickListener {
    public final HomeFragment fragment;
    public CloseDialogListener(HomeFragment fragment) { this.fragment = fragment; }
    @Override
    public final void onClick(View view) {
        Dialog dialog = fragment.promoDialog;
        dialog.dismiss();
    }
}
