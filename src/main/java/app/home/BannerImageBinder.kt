/*
 * Draws each banner page as an ImageView stretched with FIT_XY and loads the model's url into it;
 * a page view of any other type fails the cast.
 */
package app.home

import android.widget.ImageView
import common.util.ImageLoader
import ui.banner.core.BannerAdapter
import ui.banner.core.BannerBindAdapter
import ui.banner.core.BannerModel

object BannerImageBinder : BannerBindAdapter {
    override fun bindBanner(
        viewHolder: BannerAdapter.BannerViewHolder,
        model: BannerModel,
        position: Int
    ) {
        (viewHolder.view as ImageView).scaleType = ImageView.ScaleType.FIT_XY
        ImageLoader.loadImage((viewHolder.view as ImageView), model.url)
    }
}
