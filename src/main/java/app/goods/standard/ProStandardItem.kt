/*
 * Binds one product spec option into a grid cell: image, name, current price, a struck-through
 * reference price with a yen sign, and a check box. The check box state and the cell background
 * both follow the option's tag. Tapping the cell background passes this item and its position to
 * StandardTagClickListener. When withSpacing is false, the cell takes a small side margin chosen
 * by where it sits.
 */
package app.goods.standard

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

class ProStandardItem(val goodsModel:ProStandardBean, val withSpacing:Boolean,var callback: ProductDetailFragment.ItemListener?): ListItemWrapper<ProStandardBean, ViewHolder>(goodsModel){
    override fun onBindData(holder: ViewHolder, position: Int) {
        val context = holder.itemView.context
        val itemImage = holder.containerView.findViewById<ImageView>(R.id.item_image)
        ImageLoader.loadImage(itemImage, goodsModel.proImg)
        val itemTitle = holder.containerView.findViewById<TextView>(R.id.item_title)
        itemTitle.text = goodsModel.standarName
        val itemPrice = holder.containerView.findViewById<TextView>(R.id.item_price)
        itemPrice.text="${goodsModel.nowPrice}"

        holder.containerView.findViewById<TextView>(R.id.origin_price).apply {
            // Assigning instead of or-ing makes strike-through the only paint flag on this
            // TextView.
            paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        }

          holder.containerView.findViewById<TextView>(R.id.origin_price).apply {
                text = "官方价 ¥${goodsModel.originPrice}"
            }

        val checkBox:CheckBox = holder.containerView.findViewById(R.id.checkbox)
        // A recycled row's box shows this option's own state, not the one bound before.
        checkBox.isChecked = goodsModel.tag == true

        // The background follows the box, so a tag of true gets the tagged shape and any other
        // value gets the plain one.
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

        // The listener sits on the background layout rather than the check box, and it keeps the
        // position passed to this bind call.
        holder.containerView.findViewById<LinearLayout>(R.id.lv_horizal_bg).setOnClickListener(StandardTagClickListener(
            this, position))

        if (!withSpacing) {
            val space = ImageLoader.dpToPx(2f)
            val lp = holder.itemView.layoutParams
            val marginLayoutParams = lp as RecyclerView.LayoutParams
            // A cell whose left edge equals the parent's left plus its left padding takes the
            // margin on its right, and any other cell takes it on its left. Two adjacent cells
            // therefore end up 2 × dpToPx(2f) apart. A null owner or parent counts as 0.
            if (holder.itemView.left == (owner?.getAttachedParent()?.left ?: 0) + (owner?.getAttachedParent()?.paddingLeft ?: 0)) {
                marginLayoutParams.rightMargin = space
            } else {
                marginLayoutParams.leftMargin = space
            }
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
