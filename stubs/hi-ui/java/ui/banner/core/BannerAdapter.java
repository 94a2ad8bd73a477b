// Stand-in (stubs/hi-ui) for the hi UI library's banner pager adapter, written from the app's calls.
package ui.banner.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import lib.ui.banner.core.Banner;

/** Makes one ImageView page per model, binds it with the bind adapter and reports taps. */
public class BannerAdapter extends PagerAdapter {
    private final Context context;
    private final List<BannerModel> models = new ArrayList<>();
    private BannerBindAdapter bindAdapter;
    private Banner.BindAdapter clickListener;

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

    public void setOnBannerClickListener(Banner.BindAdapter clickListener) {
        this.clickListener = clickListener;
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
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView image = new ImageView(context);
        // grey until the picture arrives
        image.setBackgroundColor(0xFFDDDDDD);
        final BannerViewHolder holder = new BannerViewHolder(image);
        final BannerModel model = models.get(position);
        if (bindAdapter != null) {
            bindAdapter.bindBanner(holder, model, position);
        }
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onBannerClick(holder, model, position);
                }
            }
        });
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
