/*
 * Wraps one CardSecret as a list item and binds it into item_onsaleled. Title, order time, order
 * ID and card link go into text views. Three click listeners are attached, and each receives this
 * adapter so it reads card and context when clicked. onBindData sets context, so it must run
 * before any of those listeners fire. Items other than the last also get a small side margin,
 * chosen by where the item sits relative to its parent's padded left edge.
 */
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

class SecretCardAdapter(
    activity: MyOrderSecretActivity,
    val card: CardSecret,
    val isLast: Boolean
) : ListItemWrapper<CardSecret, ViewHolder>(card) {

    /**
     * Set on every bind from the item view; reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    override fun getItemLayoutRes(): Int = R.layout.item_onsaleled

    /**
     * The last item gets view type 0 and every other item gets 1, which matches the isLast check
     * that decides the margin below.
     */
    override fun getViewType(): Int = if (isLast) 0 else 1

    override fun onBindData(holder: ViewHolder, pos: Int) {

        context = holder.itemView.context

        holder.containerView.findViewById<TextView>(R.id.tv_proname).text = card.proTitle

        holder.containerView.findViewById<TextView>(R.id.tv_time).text = card.orderTime
        // An empty or null orderId leaves tv_orderid holding whatever text it already had; the
        // same holds for kamiUrl and tv_url below.
        if (!TextUtils.isEmpty(card.orderId)) {
            holder.containerView.findViewById<TextView>(R.id.tv_orderid).text = card.orderId
        }

        if (!TextUtils.isEmpty(card.kamiUrl)) {
            holder.containerView.findViewById<TextView>(R.id.tv_url).text = card.kamiUrl
        }

        // Listeners are replaced on every bind, so a recycled view always acts on the card bound
        // to it most recently.
        holder.containerView.findViewById<TextView>(R.id.tv_copy).setOnClickListener(OrderIdCopyListener(this, holder))

        holder.containerView.findViewById<TextView>(R.id.tv_copy_card).setOnClickListener(CardLinkCopyListener(this, holder))

        holder.containerView.findViewById<TextView>(R.id.tv_url).setOnClickListener(KamiUrlClickListener(this))

        // Only items that are not last get the 2dp margin. dpToPx converts it to pixels for the
        // screen density.
        if (!isLast) {
            val margin = ImageLoader.dpToPx(2f)
            val params = holder.itemView.layoutParams as RecyclerView.LayoutParams
            // An item at the list's inner left edge gets a right margin, any other a left margin
            if (holder.itemView.left == (owner?.getAttachedParent()?.left ?: 0) +
                (owner?.getAttachedParent()?.paddingLeft ?: 0)) {
                // Example: with parent left 0 and paddingLeft 16 px, an item whose left is 16 gets
                // a right margin, while one at 200 gets a left margin. With no owner or parent,
                // both terms fall back to 0.
                params.rightMargin = margin
            } else {
                params.leftMargin = margin
            }
            // Reassigning the params makes the view request a new layout, which applies the
            // changed margin.
            holder.itemView.layoutParams = params
        }
    }
}
