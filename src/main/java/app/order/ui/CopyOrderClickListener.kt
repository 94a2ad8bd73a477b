/*
 * Copies the clicked order's id to the clipboard, shows a toast and then opens a dialog offering a
 * customer-service chat. Confirming reads the stored visitor id, name and phone from PrefsHelper,
 * builds and starts a ChatClient config, and then opens the chat with the host's context.
 * Cancelling only dismisses the dialog.
 */
package app.order.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.core.PrefsHelper
import app.chat.ChatClient
import callback.listener.ClickCallback
import ui.item.ViewHolder

class CopyOrderClickListener(
    private val host: OrderItemDelegate,
    private val holder: ViewHolder
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // The clipboard is taken from the item view's context, and the toast and chat use the
        // host's context.
        val clipboard = holder.itemView.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip: ClipData = ClipData.newPlainText("Label", host.orderItem.orderId)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(host.context, "订单号已复制到剪切板复制，联系客服！", Toast.LENGTH_SHORT).show()

        AlertDialog.Builder(holder.itemView.context).setTitle("联系客服")
            .setNegativeButton("取消", CopyOrderClickListener.DismissClickListener())
            .setPositiveButton("联系客服") { _: DialogInterface, _: Int ->

                val visitorId =  PrefsHelper.getString("single_visitorID10439601").toString()
                // toString turns a missing stored id into the text "null", so createConfig always
                // receives a non-null string.
                val config = ChatClient.createConfig("YOUR_CHAT_APP_ID", visitorId);
                config.visitor.setName(PrefsHelper.getString("local_username"));
                config.visitor.setPhone(PrefsHelper.getString("local_phonenumber"))
                config.visitor.setCompany("示例商城")

                // The config is started before openChat, so the visitor details set above go with
                // it.
                config.start()

                ChatClient.openChat("YOUR_CHAT_APP_ID", "1", "", host.context, null , EmptyCallback);

            }.create().show()

    }

    /**
     * Dismisses the dialog and does nothing else. A null dialog is ignored.
     */
    class DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            dialog?.dismiss()
        }
    }

    /**
     * A no-op callback that openChat requires as its last argument.
     */
    object EmptyCallback : ClickCallback {
        override fun onClick() {
        }
    }
}
