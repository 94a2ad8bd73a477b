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

/**
 * Click handler for the order-number copy button. The dialog reads the card fields from owner when
 * the button is clicked.
 */
class OrderIdCopyListener(
    private val owner: SecretCardAdapter,
    private val holder: ViewHolder
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The clipboard is written before the dialog opens, so cancelling the dialog still leaves
        // the order number copied.
        val clipboardManager0 = holder.itemView.context.getSystemService("clipboard") as ClipboardManager
        val clipData0 = ClipData.newPlainText("Label", owner.card.orderId)
        clipboardManager0.setPrimaryClip(clipData0)
        // Duration 0 is Toast.LENGTH_SHORT. owner.context is set in onBindViewHolder, so it needs
        // an earlier bind.
        Toast.makeText(owner.context, "订单号已复制到剪切板复制，联系客服！", 0).show()
        val alertDialogBuilder0 = AlertDialog.Builder(holder.itemView.context)
        alertDialogBuilder0.setTitle("联系客服")
        val dismissListener = OrderDismissListener()
        alertDialogBuilder0.setNegativeButton("取消", dismissListener)
        val contactListener = object : DialogInterface.OnClickListener {
            override
            fun onClick(dialog: DialogInterface?, which: Int) {
                // The visitor session is filled in and started before openChat, so the chat opens
                // with the stored name and phone.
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
                da232.setMsg("卡密链接：" + owner.card.kamiUrl)
                da232.setType("1")

                // Messages are sent in this order: product, order time, order number, card link.
                // Each one has type "1".
                val list0 = ArrayList<WebProphetMessage>()
                list0.add(da)
                list0.add(da2)
                list0.add(da23)
                list0.add(da232)
                ChatClient.openChat("YOUR_CHAT_COMPANY_ID", "1", "", owner.context, list0, OrderNoOpCallback)

            }
        }
        alertDialogBuilder0.setPositiveButton("联系客服", contactListener)
        val primaryAlertDialogBuilder0 = alertDialogBuilder0.create()
        primaryAlertDialogBuilder0.show()
    }
}
