package app.home.brand

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import library.ui.item.ListItemWrapper
import library.ui.item.ViewHolder
import n.t.v_2
import org.devio.`as`.proj.main.R
import org.devio.HomeHotDaixiaList

/**
 * The layout is the same either way; showMargin only sets the column gap and the view type.
 */
class HotDaixiaItem(val model: HomeHotDaixiaList, val showMargin: Boolean) : ListItemWrapper(model) {

    override fun getLayoutId(): Int {
        return R.layout.hot_dai_xia_item
    }

    override fun bind(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ViewHolder
        val context = holder.itemView.context
        v_2.b(holder.containerView.findViewById(R.id.item_image), model.proImg)
        holder.containerView.findViewById<TextView>(R.id.item_title).text = model.brand
        holder.containerView.findViewById<TextView>(R.id.item_price).text = "¥" + model.proNowPrice
        holder.containerView.findViewById<TextView>(R.id.item_comment_1).text = model.proComment

        // Items whose left edge sits at the group's left plus padding get the gap on the right;
        // others get it on the left.
        if (!showMargin) {
            val margin = v_2.a(2F)
            val params = holder.itemView.layoutParams as RecyclerView.LayoutParams
            val groupLeft = parent?.group()?.left ?: 0
            val leftPadding = parent?.group()?.paddingLeft ?: 0
            //左侧一列设置右边距，右侧一列设置左边距
            if (holder.itemView.left == groupLeft + leftPadding) {
                params.rightMargin = margin
            } else {
                params.leftMargin = margin
            }
            holder.itemView.layoutParams = params
        }
    }

    override fun getViewType(): Int {
        // Both view types use one layout, yet holders are still kept apart by showMargin.
        return if (showMargin) 0 else 1
    }

}
