package app.home.adapter

import android.widget.ImageView
import app.banner.ImageItem
import app.banner.ItemBinder
import app.banner.holder.BindingViewHolder
import app.ext.load

/**
 * Each item view must be an ImageView; any other view throws ClassCastException.
 */
object BannerImageBinder : ItemBinder<ImageItem> {
    override fun bind(viewHolder: BindingViewHolder, item: ImageItem, position: Int) {
        val imageView = viewHolder.view as ImageView
        imageView.load(item.url)
    }

}
