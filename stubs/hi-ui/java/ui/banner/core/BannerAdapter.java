// Stand-in (stubs/hi-ui) for the hi UI library's banner pager adapter, written from the app's calls.
package ui.banner.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/** Makes one ImageView page per model and binds it with the bind adapter. */
public class BannerAdapter extends PagerAdapter {
    private final Context context;
    private final List<BannerModel> models = new ArrayList<>();
    private BannerBindAdapter bindAdapter;

    public BannerAdapter(Context context) {
        this.context = context;
    }

    public void setBannerData(List<? extends BannerModel> list) {
        models.clear();
        if (list != null) {
            models.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setBindAdapter(BannerBindAdapter bindAdapter) {
        this.bindAdapter = bindAdapter;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(context);
        // grey until the picture arrives
        image.setBackgroundColor(0xFFDDDDDD);
        if (bindAdapter != null) {
            bindAdapter.bindBanner(new BannerViewHolder(image), models.get(position), position);
        }
        container.addView(image, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /** Pages are rebuilt whenever the data or the binder changes. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /** Wraps one page view. */
    public static class BannerViewHolder {
        public final View view;

        public BannerViewHolder(View view) {
            this.view = view;
        }
    }
}
