package app.order.ui

import android.content.Context
import android.text.TextUtils
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import common.util.ImageLoader
import org.devio.`as`.proj.main.R
import org.devio.`as`.proj.main.model.CardSecret
import org.devio.`as`.proj.main.order.MyOrderSecretActivity
import ui.item.ListItemWrapper
import ui.item.ViewHolder

/**
 * One list item wrapping a CardSecret. isLast selects view type 0, and every other item gets type
 * 1.
 */
class SecretCardAdapter(
    activity: MyOrderSecretActivity,
    val card: CardSecret,
    val isLast: Boolean
) : ListItemWrapper<CardSecret, ViewHolder>(card) {

    /**
     * Set from the item view on every bind. The copy listeners read it, so reading it before the
     * first bind throws.
     */
    lateinit var context: Context

    override fun getItemLayoutRes(): Int = R.layout.item_onsaleled

    override fun getViewType(): Int = if (isLast) 0 else 1

    override fun onBindData(holder: ViewHolder, pos: Int) {

        context = holder.itemView.context

        val tv_proname0 = holder.containerView.findViewById<TextView>(R.id.tv_proname)
        tv_proname0.text = card.proTitle

        val tv_time0 = holder.containerView.findViewById<TextView>(R.id.tv_time)
        tv_time0.text = card.orderTime
        // An empty orderId or kamiUrl leaves the matching TextView's text as it was.
        if (!TextUtils.isEmpty(card.orderId)) {
            val tv_orderid = holder.containerView.findViewById<TextView>(R.id.tv_orderid)
            tv_orderid.text = card.orderId
        }

        if (!TextUtils.isEmpty(card.kamiUrl)) {
            val tv_url = holder.containerView.findViewById<TextView>(R.id.tv_url)
            tv_url.text = card.kamiUrl
        }

        // New listeners are attached on each bind, replacing those from an earlier binding of this
        // view.
        val listener0 = OrderIdCopyListener(this, holder)
        holder.containerView.findViewById<TextView>(R.id.tv_copy).setOnClickListener(listener0)

        val listener1 = CardLinkCopyListener(this, holder)
        holder.containerView.findViewById<TextView>(R.id.tv_copy_card).setOnClickListener(listener1)

        val listener2 = KamiUrlClickListener(this)
        holder.containerView.findViewById<TextView>(R.id.tv_url).setOnClickListener(listener2)

        // Only items that are not last get the 2dp margin. dpToPx converts it to pixels for the
        // screen density.
        if (!isLast) {
            val margin = ImageLoader.dpToPx(2f)
            val params = holder.itemView.layoutParams as RecyclerView.LayoutParams
            // An item at the list's inner left edge gets a right margin, any other a left margin
            if (holder.itemView.left == (owner?.getAttachedParent()?.left ?: 0) +
                (owner?.getAttachedParent()?.paddingLeft ?: 0)) {
                params.rightMargin = margin
            } else {
                params.leftMargin = margin
            }
            holder.itemView.layoutParams = params
        }
    }
}
