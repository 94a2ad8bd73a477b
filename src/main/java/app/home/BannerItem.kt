/*
 * Shows a list of home banners as one full-width row holding a HiBanner. getItemView builds the
 * white carousel, 160dp high with a 10dp bottom gap. onBindData fills it with one HomeSection per
 * banner and routes clicks to HomeActionHolder.
 */
package app.home

import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import common.util.ImageLoader
import org.devio.`as`.proj.main.model.HxhgHomeBanner
import org.devio.hi.ui.banner.HiBanner
import ui.banner.core.BannerModel
import ui.item.ListItemWrapper
import ui.item.ViewHolder

class BannerItem(val list: List<HxhgHomeBanner>): ListItemWrapper<List<HxhgHomeBanner>, ViewHolder>(list){


    override fun getItemView(parent: ViewGroup): View? {
        val context = parent.context
        val view = HiBanner(context)
        val layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ImageLoader.dpToPx(160f)
        )
        layoutParams.bottomMargin = ImageLoader.dpToPx(10f)
        view.layoutParams = layoutParams
        view.setBackgroundColor(Color.WHITE)

        return view
    }

    override fun onBindData(holder: ViewHolder, position: Int) {
        val context = holder.itemView.context
        val banner = holder.itemView as HiBanner
        // Autoplay is changed only for a list of exactly one banner.
        if(list.size==1){
            banner.setAutoPlay(false)
        }


        val models = mutableListOf<BannerModel>()
        list.forEach {
            models.add(HomeSection().apply {
                this.url=it.bannerurl
            })
        }

        banner.setOnBannerClickListener(HomeActionHolder(this,context))

        // An empty list leaves the banner's data as it was, since setBannerData is skipped.
        if(models.size>0) {
            banner.setBannerData(models)
        }
        banner.setBindAdapter(BannerImageBinder)
    }
}
