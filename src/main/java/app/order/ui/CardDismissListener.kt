/*
 * Dismisses the dialog whose button was clicked; a null dialog is ignored.
 */
package app.order.ui

import android.content.DialogInterface

class CardDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
