/*
 * Binds one product spec option into a grid cell: image, name, current price, a struck-through
 * reference price, and a check box. The check box state and the cell background follow the
 * option's tag. Binding matches ProStandardItem, except that taps on the cell background go to
 * SortItemClickListener with this item and its position.
 */
package app.home.goods

import android.graphics.Paint
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import common.util.ImageLoader
import org.devio.`as`.proj.main.R
import org.devio.`as`.proj.main.model.ProStandardBean
import ui.item.ListItemWrapper
import ui.item.ViewHolder

/**
 * Grid variant of a spec option. Results go to a ProductDetailFragment.ResultListener.
 */
class ProStandardGridItem(val goodsModel:ProStandardBean,val withSpacing:Boolean,var callback: ProductDetailFragment.ResultListener?): ListItemWrapper<ProStandardBean, ViewHolder>(goodsModel){
    override fun onBindData(holder: ViewHolder, position: Int) {
        val itemImage = holder.containerView.findViewById<ImageView>(R.id.item_image)
        ImageLoader.loadImage(itemImage, goodsModel.proImg)
        val itemTitle = holder.containerView.findViewById<TextView>(R.id.item_title)
        itemTitle.text = goodsModel.standarName
        val itemPrice = holder.containerView.findViewById<TextView>(R.id.item_price)
        itemPrice.text="${goodsModel.nowPrice}"

        holder.containerView.findViewById<TextView>(R.id.origin_price).apply {
            // Assigning the flag replaces every other paint flag on this TextView, leaving
            // strike-through alone.
            paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        }

          holder.containerView.findViewById<TextView>(R.id.origin_price).apply {
                text = "官方价 ¥${goodsModel.originPrice}"
            }

        val checkBox:CheckBox = holder.containerView.findViewById(R.id.checkbox)
        // A recycled view's box shows this item's own state, not the one bound before.
        checkBox.isChecked = goodsModel.tag == true

        // A tag of true picks the tagged background and any other value the plain one, so a
        // recycled cell drops the previous item's highlight.
        if(checkBox.isChecked){
            holder.containerView.findViewById<LinearLayout>(R.id.lv_horizal_bg).setBackgroundResource(R.drawable.shape_stander_white_bgtag)
        }else{
            holder.containerView.findViewById<LinearLayout>(R.id.lv_horizal_bg).setBackgroundResource(R.drawable.shape_stander_white_bg)
        }

        if(goodsModel.tag==true){
            holder.containerView.findViewById<LinearLayout>(R.id.lv_horizal_bg).setBackgroundResource(R.drawable.shape_stander_white_bgtag)
            holder.containerView.findViewById<CheckBox>(R.id.checkbox).apply {
               this.isChecked=true
            }
        }

        // The position kept here is the one passed to this bind call.
        holder.containerView.findViewById<LinearLayout>(R.id.lv_horizal_bg).setOnClickListener(SortItemClickListener(
            this, position))

        if (!withSpacing) {
            val space = ImageLoader.dpToPx(2f)
            val lp = holder.itemView.layoutParams
            val marginLayoutParams = lp as RecyclerView.LayoutParams
            // The cell flush with the parent's left plus padding gets the margin on its right, and
            // any other cell gets it on its left. Two adjacent cells therefore sit 2 × dpToPx(2f)
            // apart. Without an owner or parent, that side counts as 0.
            if (holder.itemView.left == (owner?.getAttachedParent()?.left ?: 0) + (owner?.getAttachedParent()?.paddingLeft ?: 0)) {
                marginLayoutParams.rightMargin = space
            } else {
                marginLayoutParams.leftMargin = space
            }
            // Assigning the params back requests a new layout, so the margin shows.
            holder.itemView.layoutParams = marginLayoutParams
        }
    }
    override fun getItemLayoutRes(): Int {
        return R.layout.layout_stander_grid_goods
    }

    override fun getSpanSize(): Int {
        return if (withSpacing) 0 else 1;
    }
}
