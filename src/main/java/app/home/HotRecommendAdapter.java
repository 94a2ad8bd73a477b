/*
 * A list item that shows hot recommendations as a paged grid with a page indicator. Each
 * onBindData builds a new PageGridAdapter over the same list and attaches it to the PageGridView.
 * PageGridAdapter removes duplicates with equals-based distinct() both when counting and when
 * binding, so an adapter position indexes the deduplicated list. Each bound cell gets a
 * HotRecommendClickListener holding that cell's item.
 */
package app.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import kotlin.jvm.internal.Ref;

import common.util.ImageLoader;

import org.devio.as.proj.main.R;
import org.devio.as.proj.main.home.gridhelper.MyPageIndicator;
import org.devio.as.proj.main.home.gridhelper.PageGridView;
import org.devio.as.proj.main.model.HomeHotRecomment;

import ui.item.ListItemWrapper;
import ui.item.ViewHolder;

public final class HotRecommendAdapter extends ListItemWrapper {
    /**
     * Shared by every PageGridAdapter built in onBindData. Its order and contents decide what each
     * grid position shows.
     */
    public final List<HomeHotRecomment> items;

    public HotRecommendAdapter(List<HomeHotRecomment> list) {
        super(list);
        this.items = list;
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder)holder;
        View itemView = viewHolder.itemView;
        Context context = itemView.getContext();
        PageGridView gridView = (PageGridView)viewHolder.findView(R.id.page_grid_view);
        MyPageIndicator indicator = (MyPageIndicator)viewHolder.findView(R.id.page_indicator);
        // A new adapter is made on every bind rather than reused. The indicator is attached even
        // when its lookup returned null.
        PageGridAdapter adapter = new PageGridAdapter(context, this.items);
        if (gridView != null) {
            gridView.setAdapter(adapter);
        }
        if (gridView != null) {
            gridView.setPageIndicator(indicator);
        }
    }

    @Override
    public int getItemLayoutRes() {
        return R.layout.item_hot_recommend;
    }

    /**
     * Caches findViewById results per view id for one grid cell, so rebinding a cell does not
     * search the view tree again.
     */
    public static final class HotItemHolder extends RecyclerView.ViewHolder {
        public HashMap viewCache;
        public final View view;

        public HotItemHolder(View view) {
            super(view);
            this.view = view;
        }

        /**
         * A null lookup is stored but read back as null, so it is retried on the next call.
         */
        public View findView(int id) {
            if (this.viewCache == null) {
                this.viewCache = new HashMap();
            }
            View cached = (View)this.viewCache.get(id);
            if (cached == null) {
                View container = this.view;
                if (container == null) {
                    return null;
                }

                cached = container.findViewById(id);
                this.viewCache.put(id, cached);
            }
            return cached;
        }
    }

    public final class PageGridAdapter extends PageGridView.PageAdapter {
        public LayoutInflater inflater;
        public final Context context;
        public final List<HomeHotRecomment> list;

        @Override
        @SuppressLint({"NewApi"})
        public int getItemCount() {
            // The count comes from the deduplicated list. For example, [A, B, A] gives 2, and
            // positions 0 and 1 show A and B.
            return this.list.stream()
                    .distinct()
                    .collect(Collectors.toList()).size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            HotItemHolder hotItemHolder = (HotItemHolder)holder;
            // The list is deduplicated again on each bind. This matches getItemCount only while
            // the list is not changed between the two calls.
            List<HomeHotRecomment> distinctItems = this.list.stream()
                    .distinct()
                    .collect(Collectors.toList());
            // The item is wrapped in a Ref.ObjectRef so the click listener reads the same holder
            // that was bound here.
            Ref.ObjectRef<HomeHotRecomment> item = new Ref.ObjectRef<HomeHotRecomment>();
            item.element = distinctItems.get(position);
            if (item.element!= null && !item.element.equals("")  && item.element instanceof HomeHotRecomment){
                ImageView imageView = (ImageView)hotItemHolder.findView(R.id.img_hot);
                ImageLoader.loadImage(imageView, item.element.getImgurl());
                TextView textView = (TextView)hotItemHolder.findView(R.id.tv_kaquan_name);
                textView.setText(item.element.getRecommentname());
                // The listener is only set when the bind condition above holds. A cell that was
                // skipped keeps whatever listener it had before.
                hotItemHolder.itemView.setOnClickListener(new HotRecommendClickListener(this, item));
            }

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // inflater is built from the context in the constructor, so it is ready before any
            // view holder is created.
            View view = this.inflater.inflate(R.layout.item_hot_grid, parent, false);
            return new HotItemHolder(view);
        }

        public PageGridAdapter(Context context, List<HomeHotRecomment> list) {
            super();
            this.context = context;
            this.list = list;
            this.inflater = LayoutInflater.from(this.context);
        }
    }
}
