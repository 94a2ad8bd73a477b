/*
 * Binds a category banner slide by casting its view to ImageView, which fails for any other view
 * type, and loading the item's url.
 */
package app.goods.category

import android.widget.ImageView
import common.util.ImageLoader
import ui.banner.core.BannerAdapter
import ui.banner.core.BannerBindAdapter
import ui.banner.core.BannerModel

object ImageBinder : BannerBindAdapter {
    override fun bindBanner(viewHolder: BannerAdapter.BannerViewHolder, item: BannerModel, position: Int) {
        val imageView = viewHolder.view as ImageView
        ImageLoader.loadImage(imageView, item.url)
    }

}
