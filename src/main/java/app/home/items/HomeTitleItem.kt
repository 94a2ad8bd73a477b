/*
 * Binds a HomeTitleListBean into the same http_item layouts that goods rows use. It formats the
 * price, sales count, struck-through original price and a commission-plus-points line. A click on
 * the ctl_item container is passed to ClassicSortClick with this item, the bound position and the
 * context. When showMargin is false, the item gets a 2dp inner gap on the side chosen by its
 * column, and the other side is cleared.
 */
package app.home.items

import android.graphics.Paint
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import common.util.ImageLoader
import ui.item.ListItemWrapper
import ui.item.ViewHolder
import org.devio.`as`.proj.main.R
import org.devio.`as`.proj.main.model.HomeTitleListBean


class HomeTitleItem(val model: HomeTitleListBean, val showMargin: Boolean) : ListItemWrapper<HomeTitleListBean, ViewHolder>(model) {
    override fun getItemLayoutRes(): Int {
        return if (showMargin) R.layout.http_item else R.layout.http_item_no_margin
    }

    override fun onBindData(holder: ViewHolder, position: Int) {
        val context = holder.itemView.context
        ImageLoader.loadImage(holder.containerView.findViewById(R.id.item_image), model.imgurl)
        holder.containerView.findViewById<TextView>(R.id.item_title).text = model.proname
        holder.containerView.findViewById<TextView>(R.id.item_price).text = "¥" + model.nowprice
        // allnum is appended after the 销量 prefix, so 120 shows as "销量120".
        holder.containerView.findViewById<TextView>(R.id.item_sale_desc).text = "销量" + model.allnum.toString()
        holder.containerView.findViewById<TextView>(R.id.origin_price).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        holder.containerView.findViewById<TextView>(R.id.origin_price).text = "原价 ¥" + model.originprice
        // With returnmoney 5 and prointegral 10, this reads "佣金: ¥5 + 积分: 10".
        holder.containerView.findViewById<TextView>(R.id.tv_return).text = "佣金: ¥" + model.returnmoney +" + "+ "积分: " + model.prointegral
        // A new listener is set on every bind, so the position it receives is the one from the
        // current binding.
        holder.containerView.findViewById<ConstraintLayout>(R.id.ctl_item).setOnClickListener(ClassicSortClick(this, position, context))

        if (!showMargin) {
            val margin = ImageLoader.dpToPx(2F)
            val params = holder.itemView.layoutParams as RecyclerView.LayoutParams
            val groupLeft = owner?.getAttachedParent()?.left ?: 0
            val leftPadding = owner?.getAttachedParent()?.paddingLeft ?: 0
            //左侧一列设置右边距，右侧一列设置左边距
            if (holder.itemView.left == groupLeft + leftPadding) {
                params.rightMargin = margin
                params.leftMargin = 0
            } else {
                params.leftMargin = margin
                params.rightMargin = 0
            }
            holder.itemView.layoutParams = params
        }
    }

    override fun getViewType(): Int {
        // Must match getItemLayoutRes: 0 for the margin layout, 1 for the no-margin layout.
        return if (showMargin) 0 else 1
    }
}
