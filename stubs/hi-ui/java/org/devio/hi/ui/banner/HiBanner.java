// Stand-in (stubs/hi-ui) for the hi UI library's banner widget, written from the app's calls.
package org.devio.hi.ui.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

import lib.ui.banner.core.Banner;
import ui.banner.core.BannerAdapter;
import ui.banner.core.BannerBindAdapter;
import ui.banner.core.BannerModel;

/**
 * A pager of image pages. With auto-play on (the default) and more than one page, it moves to the
 * next page every five seconds, wrapping to the first; a manual swipe restarts the wait.
 */
public class HiBanner extends FrameLayout {
    private static final long INTERVAL_MS = 5000L;

    private final ViewPager viewPager;
    private final BannerAdapter adapter;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            int count = adapter.getCount();
            if (autoPlay && count > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
            }
            schedule();
        }
    };
    private boolean autoPlay = true;

    public HiBanner(Context context) {
        this(context, null);
    }

    public HiBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new BannerAdapter(context);
        viewPager = new ViewPager(context);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                schedule();
            }
        });
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setBannerData(List<? extends BannerModel> models) {
        adapter.setBannerData(models);
        viewPager.setCurrentItem(0, false);
        schedule();
    }

    public void setBindAdapter(BannerBindAdapter bindAdapter) {
        adapter.setBindAdapter(bindAdapter);
    }

    /** Banner.BindAdapter declares no callbacks: the listener hears nothing. */
    public void setOnBannerClickListener(Banner.BindAdapter listener) {
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        schedule();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(advance);
        super.onDetachedFromWindow();
    }

    /** (Re)starts the wait for the next page, or stops it when auto-play cannot run. */
    private void schedule() {
        handler.removeCallbacks(advance);
        if (autoPlay && adapter.getCount() > 1 && isAttachedToWindow()) {
            handler.postDelayed(advance, INTERVAL_MS);
        }
    }
}
