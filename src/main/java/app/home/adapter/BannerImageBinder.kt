/*
 * Loads a home banner slide's url into its ImageView; the holder type is fully qualified because
 * this package declares its own BannerAdapter.
 */
package app.home.adapter

import android.widget.ImageView
import common.util.ImageLoader
import ui.banner.core.BannerBindAdapter
import ui.banner.core.BannerModel

object BannerImageBinder : BannerBindAdapter {
    override fun bindBanner(viewHolder: ui.banner.core.BannerAdapter.BannerViewHolder, item: BannerModel, position: Int) {
        val imageView = viewHolder.view as ImageView
        ImageLoader.loadImage(imageView, item.url)
    }

}
