/*
 * Binds one HomeHotDaixiaList model into the hot_dai_xia_item row, showing its image, brand, price
 * with a ¥ prefix and comment text. When showMargin is false, onBindData also adds a 2dp gap on
 * the inner side of the item. It picks the side by checking whether the item's left edge sits at
 * the attached parent's padded left edge. getViewType returns 0 or 1 to match showMargin.
 */
package app.home.brand

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import common.util.ImageLoader
import org.devio.`as`.proj.main.R
import org.devio.`as`.proj.main.model.HomeHotDaixiaList
import ui.item.ListItemWrapper
import ui.item.ViewHolder

class HotDaixiaItem(val model: HomeHotDaixiaList, val showMargin: Boolean) : ListItemWrapper<HomeHotDaixiaList, ViewHolder>(model) {

    override fun getItemLayoutRes(): Int {
        return R.layout.hot_dai_xia_item
    }

    override fun onBindData(holder: ViewHolder, position: Int) {
        ImageLoader.loadImage(holder.containerView.findViewById(R.id.item_image), model.proImg)
        holder.containerView.findViewById<TextView>(R.id.item_title).text = model.brand
        holder.containerView.findViewById<TextView>(R.id.item_price).text = "¥" + model.proNowPrice
        holder.containerView.findViewById<TextView>(R.id.item_comment_1).text = model.proComment

        if (!showMargin) {
            val margin = ImageLoader.dpToPx(2F)
            val params = holder.itemView.layoutParams as RecyclerView.LayoutParams
            // Both offsets fall back to 0 when owner or its attached parent is null, so the test
            // then compares the item's left edge with 0.
            val groupLeft = owner?.getAttachedParent()?.left ?: 0
            val leftPadding = owner?.getAttachedParent()?.paddingLeft ?: 0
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
        return if (showMargin) 0 else 1
    }

}
