/*
 * Binds one goods record into a list row and picks between two layouts by hasMargin. The view type
 * and the layout resource both follow that flag, so rows of each kind are created and recycled
 * separately. When hasMargin is false, the row is laid out in two columns and gets a 2dp gap on
 * its inner side. A click on the row goes to CategoryClickListener with this wrapper, the position
 * and the context.
 */
package app.home.adapter

import android.graphics.Paint
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import common.util.ImageLoader
import ui.item.ListItemWrapper
import ui.item.ViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import org.devio.`as`.proj.main.R
import org.devio.`as`.proj.main.model.HomeImgSortGoodsList

class GoodsItemAdapter(private val goodsModel: HomeImgSortGoodsList,private val hasMargin: Boolean = true, @JvmField var dataList: List<HomeImgSortGoodsList>) :
    ListItemWrapper<HomeImgSortGoodsList, ViewHolder>(goodsModel) {
    override fun onBindData(viewHolder: ViewHolder, position: Int) {
        val context = viewHolder.itemView.context

        //加载图片
        val imageView = viewHolder.containerView.findViewById<ImageView>(R.id.item_image)
        // Center-crops first, then rounds the corners by 12 pixels, so the rounding applies to the
        // cropped image.
        Glide.with(imageView).load(goodsModel.orderitemimgurl)
            .transform(CenterCrop(), RoundedCorners(12))
            .into(imageView)

        //标题
        viewHolder.containerView.findViewById<TextView>(R.id.item_title).text = goodsModel.protitle
        //现价
        viewHolder.containerView.findViewById<TextView>(R.id.item_price).text = "¥"+goodsModel.pronowprice
        //评论
        viewHolder.containerView.findViewById<TextView>(R.id.item_comment).text = goodsModel.procomment


        //原价
        if(viewHolder.containerView.findViewById<TextView>(R.id.origin_price) != null){
            // The original-price view may be missing from the layout in use, hence the null check;
            // the flag draws the old price struck through.
            viewHolder.containerView.findViewById<TextView>(R.id.origin_price).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            viewHolder.containerView.findViewById<TextView>(R.id.origin_price).text = "原价 ¥" + goodsModel.prooriginprice
        }


        //判断是奖励积分
        if(!TextUtils.isEmpty(goodsModel.prointegral)){
            //奖励积分
            viewHolder.containerView.findViewById<TextView>(R.id.tv_returnmoney).text = "佣金 ¥"+ goodsModel.proreturnmoney +"积分"+goodsModel.prointegral
        } else {
            // Points are appended only when prointegral is non-empty; otherwise the row shows the
            // commission alone.
            viewHolder.containerView.findViewById<TextView>(R.id.tv_returnmoney).text = "佣金 ¥"+ goodsModel.proreturnmoney
        }

        viewHolder.containerView.findViewById<ConstraintLayout>(R.id.cl_item).setOnClickListener(
            CategoryClickListener(
                this,
                position,
                context
            )
        )

        //实现间距
        if (!hasMargin) {
            val margin = ImageLoader.dpToPx(2f)
            val layoutParams = viewHolder.itemView.layoutParams as RecyclerView.LayoutParams

            val parentLeft = owner?.getAttachedParent()?.left ?: 0
            val parentPaddingLeft = owner?.getAttachedParent()?.paddingLeft ?: 0

            // The column is inferred from on-screen position. With parent left 0 and padding 16, a
            // row whose left is 16 is the first column and gets a right margin; any other left
            // gets a left margin.
            if (viewHolder.itemView.left == parentLeft + parentPaddingLeft) {
                //第一列，右侧留间距
                layoutParams.rightMargin = margin
            } else {
                //第二列，左侧留间距
                layoutParams.leftMargin = margin
            }

            viewHolder.itemView.layoutParams = layoutParams
        }


    }

    /**
     * This must stay in step with getItemLayoutRes so that each view type maps to exactly one layout.
     */
    override fun getViewType(): Int {
        return if (hasMargin) 0 else 1
    }

    override fun getItemLayoutRes(): Int {
        return if (hasMargin) R.layout.hxhg_item_home_bottom else R.layout.hxhg_item_center_auto_resize
    }
}
