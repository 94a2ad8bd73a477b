/*
 * Shows a list of image categories as one row that holds its own RecyclerView, laid out as a
 * five-column grid. getItemView builds that inner list with a 10dp bottom gap and a white
 * background. Each onBindData gives it a fresh SortAdapter over the item's list. The adapter fills
 * each cell through SortViewHolder's cached view lookups and routes taps to HotSortClickListener.
 */
package app.home

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import common.util.ImageLoader
import kotlinx.android.extensions.LayoutContainer
import org.devio.`as`.proj.main.R
import org.devio.`as`.proj.main.model.HxhgImgSort
import ui.item.ListItemWrapper
import ui.item.ViewHolder

class SortGridItem(val list: List<HxhgImgSort>): ListItemWrapper<List<HxhgImgSort>, ViewHolder>(list){
    override fun getItemView(parent: ViewGroup): View? {
        val recyclerView = RecyclerView(parent.context)
        val layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.bottomMargin = ImageLoader.dpToPx(10f)
        // With five spans, 12 categories fill three rows of 5, 5 and 2.
        recyclerView.layoutManager = GridLayoutManager(parent.context, 5)
        recyclerView.layoutParams = layoutParams
        recyclerView.setBackgroundColor(Color.WHITE)

        return recyclerView
    }

    override fun onBindData(holder: ViewHolder, position: Int) {
        val context = holder.itemView.context
        val recyclerView = holder.itemView as RecyclerView
        // Replacing the adapter on every bind makes a recycled row show this item's categories,
        // not the previous ones.
        recyclerView.adapter = SortAdapter(context,list)
    }

    inner class SortAdapter(val context: Context, val list: List<HxhgImgSort>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val inflater: LayoutInflater

        init {
            inflater = LayoutInflater.from(context)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val data = list[position]
            val viewHolder = holder as SortViewHolder
            val itemImage = viewHolder.getView(R.id.item_image) as ImageView
            ImageLoader.loadImage(itemImage, data.classicUrl)

            val itemTitle = viewHolder.getView(R.id.item_title) as TextView
            itemTitle.text = data.classicName

            // Each cell's listener gets this adapter and the position at bind time.
            viewHolder.itemView.setOnClickListener(HotSortClickListener(this@SortAdapter,position))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val itemView =
                inflater.inflate(R.layout.layout_sort_grid_goods, parent, false)
            return SortViewHolder(itemView)
        }

        override fun getItemCount(): Int {
            return list.size
        }
    }

    class SortViewHolder constructor(val view: View) :
        RecyclerView.ViewHolder(view), LayoutContainer {

        private lateinit var viewCache: HashMap<Int, View?>

        /**
         * Looks up a child view once and serves it from the map afterwards; the map is created on
         * the first call. A lookup that finds nothing is stored as null, so the next call for that
         * id searches again.
         */
        fun getView(id: Int): View? {
            if (!this::viewCache.isInitialized) {
                viewCache = HashMap()
            }
            var view = viewCache[id]
            if (view == null) {
                view = itemView.findViewById(id)
                viewCache[id] = view
            }
            return view
        }

        override val containerView: View?
            get() = view


    }
}
