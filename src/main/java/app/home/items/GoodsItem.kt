/*
 * Binds a GoodsModel into a grid row and rebuilds its label strip from the space-separated tags
 * text. The layout resource and getViewType both follow showMargin. Label TextViews already in the
 * container are reused by position, missing ones are created and extras are removed, so a recycled
 * row shows at most maxLabels labels. In the no-margin layout, the left-column item gets a right
 * gap and the other column gets a left gap.
 */
package app.home.items

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import common.util.ImageLoader
import ui.item.ListItemWrapper
import ui.item.ViewHolder
import org.devio.`as`.proj.main.R
import org.devio.`as`.proj.main.model.GoodsModel

class GoodsItem(val model: GoodsModel, private val showMargin: Boolean) : ListItemWrapper<GoodsModel, ViewHolder>(model) {
    /**
     * Caps how many tag labels a row shows. Tags past this count are dropped, not wrapped onto a
     * new line.
     */
    val maxLabels = 3 //款式标签数量

    override fun getItemLayoutRes(): Int {
        return if (showMargin) R.layout.http_item else R.layout.http_item_no_margin
    }

    override fun onBindData(holder: ViewHolder, position: Int) {
        val context = holder.itemView.context
        ImageLoader.loadImage(holder.containerView.findViewById(R.id.item_image), model.sliderImage)
        holder.containerView.findViewById<TextView>(R.id.item_title).text = model.goodsName
        holder.containerView.findViewById<TextView>(R.id.item_price).text = model.marketPrice
        holder.containerView.findViewById<TextView>(R.id.item_sale_desc).text = model.completedNumText

        val labelContainer: LinearLayout = holder.containerView.findViewById(R.id.item_label_container)
        if (!TextUtils.isEmpty(model.tags)) {
            labelContainer.visibility = View.VISIBLE
            // Splitting on single spaces keeps the empty strings from doubled spaces, so "a  b"
            // gives three tags with an empty label in the middle.
            val tagsArr = model.tags?.split(" ")
            tagsArr?.forEachIndexed { index, tagText ->
                if (index > maxLabels - 1) {
                    //超出最大数量的label需要删除掉view
                    for (i in (labelContainer.childCount - 1) downTo maxLabels) {
                        labelContainer.removeViewAt(i)
                    }
                    return@forEachIndexed
                }
                // A child already at this index is reused, and otherwise a new label is appended.
                // For example, a recycled row holding 1 label creates labels for indices 1 and 2.
                val label = if (index > labelContainer.childCount - 1) {
                    // Only the first label has no left gap, which leaves 5dp between labels.
                    val marginLeft: Boolean = index != 0
                    TextView(context).apply {
                        setTextColor(ContextCompat.getColor(context, R.color.color_f00019))
                        setBackgroundResource(R.drawable.bg_item_label)
                        textSize = 11f
                        gravity = Gravity.CENTER
                        val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ImageLoader.dpToPx(16F))
                        lp.leftMargin = if (marginLeft) ImageLoader.dpToPx(5F) else 0
                        layoutParams = lp
                        labelContainer.addView(this)
                    }
                } else {
                    labelContainer.getChildAt(index) as TextView
                }
                label.text = tagText
            }
            // A recycled row drops the labels its earlier item had beyond this item's tags.
            for (i in (labelContainer.childCount - 1) downTo (tagsArr?.size ?: 0)) {
                labelContainer.removeViewAt(i)
            }
        } else {
            labelContainer.visibility = View.GONE
        }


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

    /**
     * Must match getItemLayoutRes: 0 for the margin layout, 1 for the no-margin layout.
     */
    override fun getViewType(): Int {
        return if (showMargin) 0 else 1
    }
}
