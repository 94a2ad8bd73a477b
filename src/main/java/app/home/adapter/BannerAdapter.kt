/*
 * Shows the home recharge banners as one list row. getItemView builds a white HiBanner 160dp tall
 * with a 10dp bottom margin, and onBindData fills it. The cast in onBindData depends on that view
 * coming from getItemView.
 */
package app.home.adapter

import android.graphics.Color
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.home.HomeSection
import common.util.ImageLoader
import ui.banner.core.BannerModel
import ui.item.ListItemWrapper
import ui.item.ViewHolder
import org.devio.`as`.proj.main.model.HXRechargeBanner
import org.devio.hi.ui.banner.HiBanner

class BannerAdapter(private val banners: List<HXRechargeBanner>) : ListItemWrapper<List<HXRechargeBanner>, ViewHolder>(banners) {


    override fun onBindData(viewHolder: ViewHolder, position: Int) {
        // Every bind rebuilds the whole slide list from all banners and ignores position; each
        // HomeSection carries only the banner url.
        val banner = viewHolder.itemView as HiBanner
        val imageItems = ArrayList<BannerModel>()
        for (homeBanner in banners) {
            val imageItem = HomeSection()
            imageItem.url = homeBanner.bannerurl
            Log.d("HXHG", "homeBanner.bannerurl====${homeBanner.bannerurl}")
            imageItems.add(imageItem)
        }
        // A single slide does not auto-play, since there is nothing to cycle to.
        if (banners.size == 1) {
            banner.setAutoPlay(false)
        }
        banner.setBannerData(imageItems)

        //设置每一个Banner的ItemView 数据绑定
        banner.setBindAdapter(BannerImageBinder)
    }

    override fun getItemView(parent: ViewGroup): View? {
        val context = parent.context
        val banner = HiBanner(context)

        val layoutParams: RecyclerView.LayoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT, ImageLoader.dpToPx(160f)
        )
        layoutParams.bottomMargin = ImageLoader.dpToPx(10f)
        banner.layoutParams = layoutParams
        banner.setBackgroundColor(Color.WHITE)
        return banner
    }


}
