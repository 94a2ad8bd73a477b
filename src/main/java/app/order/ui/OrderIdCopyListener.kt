/*
 * Handles a click on the order-ID copy control of a SecretCardAdapter item. It copies
 * owner.card.orderId to the clipboard, shows a short toast, and then offers a dialog with two
 * buttons. The negative button dismisses the dialog. The positive button starts a chat visitor
 * session from stored preferences and opens a chat carrying four messages about the card. It
 * follows the same steps as the card-link listener except for what it copies, the toast and the
 * callback object passed to openChat.
 */
package app.order.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.DialogInterface
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.example.weblibrary.Bean.WebProphetMessage
import app.chat.ChatClient
import app.core.PrefsHelper
import ui.item.ViewHolder
import java.util.ArrayList

class OrderIdCopyListener(
    private val owner: SecretCardAdapter,
    private val holder: ViewHolder
) : View.OnClickListener {
    override fun onClick(v: View) {
        val clipboardManager = holder.itemView.context.getSystemService("clipboard") as ClipboardManager
        // orderId is copied as it stands, even when empty, because the adapter attaches this
        // listener without checking it.
        val clipData = ClipData.newPlainText("Label", owner.card.orderId)
        clipboardManager.setPrimaryClip(clipData)
        // owner.context is set in onBindData, so it needs an earlier bind.
        Toast.makeText(owner.context, "订单号已复制到剪切板复制，联系客服！", Toast.LENGTH_SHORT).show()
        val builder = AlertDialog.Builder(holder.itemView.context)
        builder.setTitle("联系客服")
        val dismissListener = OrderDismissListener()
        // The negative button goes to OrderDismissListener, which only closes the dialog.
        builder.setNegativeButton("取消", dismissListener)
        val contactListener = object : DialogInterface.OnClickListener {
            override
            fun onClick(dialog: DialogInterface?, which: Int) {
                // The visitor session is filled in and started before openChat, so the chat opens
                // with the stored name and phone.
                val config = ChatClient.createConfig("YOUR_CHAT_COMPANY_ID", PrefsHelper.getString("single_visitorID10439601").toString())
                config.visitor.setName(PrefsHelper.getString("local_username"))
                config.visitor.setPhone(PrefsHelper.getString("local_phonenumber"))
                config.visitor.setCompany("示例商城")
                config.start()
                // Messages are built in a fixed order (product title, order time, order ID, full
                // card link), each with type "1".
                val productMessage = WebProphetMessage()
                productMessage.setMsg("咨询商品：" + owner.card.proTitle)
                productMessage.setType("1")

                val timeMessage = WebProphetMessage()
                timeMessage.setMsg("下单时间：" + owner.card.orderTime)
                timeMessage.setType("1")

                val orderIdMessage = WebProphetMessage()
                orderIdMessage.setMsg("订单编号：" + owner.card.orderId)
                orderIdMessage.setType("1")

                val linkMessage = WebProphetMessage()
                linkMessage.setMsg("卡密链接：" + owner.card.kamiUrl)
                linkMessage.setType("1")

                val messages = ArrayList<WebProphetMessage>()
                messages.add(productMessage)
                messages.add(timeMessage)
                messages.add(orderIdMessage)
                messages.add(linkMessage)
                // OrderNoOpCallback takes the chat library's click callback and does nothing with
                // it.
                ChatClient.openChat("YOUR_CHAT_COMPANY_ID", "1", "", owner.context, messages, OrderNoOpCallback)

            }
        }
        // The chat session is only created when this positive button is pressed, after the copy
        // and the toast.
        builder.setPositiveButton("联系客服", contactListener)
        val dialog = builder.create()
        dialog.show()
    }
}
