/*
 * Handles a click on the card-link copy control of a SecretCardAdapter item. It copies the card
 * link to the clipboard and then shows a dialog with two buttons. The negative button only
 * dismisses the dialog. The positive button starts a chat visitor session from stored preferences
 * and opens a chat seeded with four messages built from the owner's card. All card data is read
 * from owner at click time, so the values come from owner.card rather than from anything held by
 * the listener.
 */
package app.order.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.example.weblibrary.Bean.WebProphetMessage
import app.chat.ChatClient
import app.core.PrefsHelper
import ui.item.ViewHolder
import java.util.ArrayList

/**
 * owner supplies the card and the bind-time context, and holder supplies the view whose context is
 * used for the clipboard lookup and the dialog.
 */
class CardLinkCopyListener(
    private val owner: SecretCardAdapter,//outer owner
    private val holder: ViewHolder
) : View.OnClickListener {
    override fun onClick(v: View) {
        val clipboardManager =
            holder.itemView.context.getSystemService("clipboard") as ClipboardManager
        // Copies the card link without its first four characters
        val clipData = ClipData.newPlainText("Label", owner.card.kamiUrl.subSequence(4,
            owner.card.kamiUrl.length
        ))
        // kamiUrl must hold at least four characters for the subSequence above; a shorter one
        // makes it throw before anything reaches the clipboard.
        clipboardManager.setPrimaryClip(clipData)
        val builder = AlertDialog.Builder(holder.itemView.context)
        builder.setTitle("联系客服")
        val dismissListener = CardDismissListener()
        // The negative button goes to CardDismissListener, which only closes the dialog.
        builder.setNegativeButton("取消", dismissListener)
        val contactListener = object : DialogInterface.OnClickListener {
            override
            fun onClick(dialog: DialogInterface?, which: Int) {
                // The visitor session is started before openChat, so the chat carries the stored
                // name and phone.
                val config = ChatClient.createConfig("YOUR_CHAT_COMPANY_ID", PrefsHelper.getString("single_visitorID10439601").toString())
                config.visitor.setName(PrefsHelper.getString("local_username"))
                config.visitor.setPhone(PrefsHelper.getString("local_phonenumber"))
                config.visitor.setCompany("示例商城")
                config.start()
                // Four messages are built, each with type "1", in a fixed order: product title,
                // order time, order ID, then card link.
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
                // Unlike the clipboard copy, this message carries kamiUrl whole, including the
                // four leading characters the copy leaves out.
                linkMessage.setMsg("卡密链接：" + owner.card.kamiUrl)
                linkMessage.setType("1")

                // The list order here is the order in which openChat receives the messages.
                val messages = ArrayList<WebProphetMessage>()
                messages.add(productMessage)
                messages.add(timeMessage)
                messages.add(orderIdMessage)
                messages.add(linkMessage)
                // openChat uses the adapter's context, which is only set after the adapter has
                // been bound.
                ChatClient.openChat("YOUR_CHAT_COMPANY_ID", "1", "", owner.context, messages, CardNoOpCallback)
            }
        }
        // Nothing chat-related runs until the positive button is pressed, and by then the
        // clipboard already holds the link.
        builder.setPositiveButton("联系客服", contactListener)
        val dialog = builder.create()
        dialog.show()
    }
}
