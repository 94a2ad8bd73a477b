/*
 * Dismisses the dialog whose button was clicked; a null dialog is ignored.
 */
package app.order.ui

import android.content.DialogInterface

class OrderDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
