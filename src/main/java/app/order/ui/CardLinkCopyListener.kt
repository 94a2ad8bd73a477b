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
 * Click handler for the card-link copy button. Unlike the order-number copy, it shows no toast.
 */
class CardLinkCopyListener(
    private val owner: SecretCardAdapter,//outer owner
    private val holder: ViewHolder
) : View.OnClickListener {
    override fun onClick(v: View) {
        // If kamiUrl is shorter than four characters, subSequence throws before anything is
        // copied. A four-character link copies an empty string.
        val clipboardManager0 =
            holder.itemView.context.getSystemService("clipboard") as ClipboardManager
        // Copies the card link without its first four characters
        val clipData0 = ClipData.newPlainText("Label", owner.card.kamiUrl.subSequence(4,
            owner.card.kamiUrl.length
        ))
        clipboardManager0.setPrimaryClip(clipData0)
        val alertDialogBuilder0 = AlertDialog.Builder(holder.itemView.context)
        alertDialogBuilder0.setTitle("联系客服")
        val dismissListener = CardDismissListener()
        alertDialogBuilder0.setNegativeButton("取消", dismissListener)
        val contactListener = object : DialogInterface.OnClickListener {
            override
            fun onClick(dialog: DialogInterface?, which: Int) {
                // The visitor session is started before openChat, so the chat carries the stored
                // name and phone.
                val sbui = ChatClient.createConfig("YOUR_CHAT_COMPANY_ID", PrefsHelper.getString("single_visitorID10439601").toString())
                sbui.visitor.setName(PrefsHelper.getString("local_username"))
                sbui.visitor.setPhone(PrefsHelper.getString("local_phonenumber"))
                sbui.visitor.setCompany("示例商城")
                sbui.start()
                val da = WebProphetMessage()
                da.setMsg("咨询商品：" + owner.card.proTitle)
                da.setType("1")

                val da2 = WebProphetMessage()
                da2.setMsg("下单时间：" + owner.card.orderTime)
                da2.setType("1")

                val da23 = WebProphetMessage()
                da23.setMsg("订单编号：" + owner.card.orderId)
                da23.setType("1")

                val da232 = WebProphetMessage()
                // The chat message sends the full kamiUrl, including the four characters left out
                // of the clipboard copy.
                da232.setMsg("卡密链接：" + owner.card.kamiUrl)
                da232.setType("1")

                val list0 = ArrayList<WebProphetMessage>()
                list0.add(da)
                list0.add(da2)
                list0.add(da23)
                list0.add(da232)
                // openChat uses the adapter's context, which is only set after the adapter has
                // been bound.
                ChatClient.openChat("YOUR_CHAT_COMPANY_ID", "1", "", owner.context, list0, CardNoOpCallback)
            }
        }
        alertDialogBuilder0.setPositiveButton("联系客服", contactListener)
        val primaryAlertDialogBuilder0 = alertDialogBuilder0.create()
        primaryAlertDialogBuilder0.show()
    }
}
