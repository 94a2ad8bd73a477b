/*
 * Copies the order id of the refund screen's current goodsItem to the clipboard, shows a toast,
 * and then asks in a dialog whether to contact customer service. Confirming builds a chat config
 * from values stored in PrefsHelper, starts it, and opens a chat preloaded with two messages about
 * the first ordered item. Cancelling only closes the dialog. goodsItem is read from the activity
 * when the click happens, not when the listener is created.
 */
package app.order.list

import android.content.ClipData
import android.content.ClipboardManager
import android.content.DialogInterface
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.chat.ChatClient
import callback.listener.ClickCallback
import com.example.weblibrary.Bean.WebProphetMessage
import org.devio.`as`.proj.main.order.myorder.RefundOrderActivity
import app.core.PrefsHelper

class ContactServiceClickListener(private val activity: RefundOrderActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val clipboard = activity.getSystemService(android.content.Context.CLIPBOARD_SERVICE) as ClipboardManager
        // If goodsItem is null at click time, null is passed as the clip text.
        val clip = ClipData.newPlainText("Label", activity.goodsItem?.orderId)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(activity, "订单号已复制到剪切板复制，联系客服！", Toast.LENGTH_SHORT).show()

        val dismissListener = DialogInterface.OnClickListener { dialog, which ->
            dialog?.dismiss()
        }

        val contactListener = DialogInterface.OnClickListener { dialog, which ->

            val visitorID =PrefsHelper.getString("single_visitorID10439601").toString()

            val config = ChatClient.createConfig("YOUR_APP_ID", visitorID)
            // Name and phone are set on the config before start(), from the stored login values at
            // the moment of the press.
            config.visitor.setName(PrefsHelper.getString("local_username"))
            config.visitor.setPhone(PrefsHelper.getString("local_phonenumber"))
            config.visitor.setCompany("示例商城")
            config.start()
            val specMessage = WebProphetMessage().apply {
                // This requires goodsItem and a non-empty myOrderBeanList, otherwise it throws.
                // Only the first ordered item is described.
                msg = "咨询商品规格：${activity.goodsItem!!.myOrderBeanList!![0].proTitle}"
                // The image comes from the same first item as the title, so both messages describe
                // one product.
                img = activity.goodsItem!!.myOrderBeanList!![0].proImg
                type = "1"
            }
            val priceMessage = WebProphetMessage().apply {
                // The !! chain still throws on a null item or an empty list. The safe call only
                // covers a null first element.
                msg = "商品现价：${activity.goodsItem!!.myOrderBeanList!![0]?.proPrice}"
                type = "1"
            }
            // The spec message comes before the price message, in the order they are listed here.
            val messageList = mutableListOf(specMessage, priceMessage)
            // The callback is empty, so no result of opening the chat is handled here.
            ChatClient.openChat("YOUR_APP_ID", "1", "", activity, messageList, ClickCallback { })
        }

        // The positive button runs contactListener and the negative button only dismisses. Nothing
        // happens until one is pressed.
        val dialog: AlertDialog = AlertDialog.Builder(activity)
            .setTitle("联系客服")
            .setNegativeButton("取消", dismissListener)
            .setPositiveButton("联系客服", contactListener)
            .create()
        dialog.show()
    }
}
