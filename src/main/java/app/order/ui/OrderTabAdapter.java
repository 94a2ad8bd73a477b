/*
 * Feeds OrderListFragment's MagicIndicator navigator. It gives one colour-changing title per entry
 * of the owner's tabTitles and a line indicator under the selected title. A title click moves the
 * owner's ViewPager to that index, and the pager-to-indicator binding set up in the fragment then
 * moves the strip.
 */
package app.order.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.devio.as.proj.main.R;

public final class OrderTabAdapter extends CommonNavigatorAdapter {
    public final OrderListFragment owner;


    @Override
    public int getCount() {
        List<String> titles = this.owner.tabTitles;
        // Returns zero when the list is null, so the navigator asks for no titles.
        return titles != null ? titles.size() : 0;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setYOffset(UIUtil.dip2px(context, 3.0D));
        indicator.setColors(Color.parseColor("#E94B4A"));
        return indicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        // The title fades between grey #999999 and #E94B4A as pages scroll; #E94B4A matches the
        // indicator colour.
        ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
        titleView.setText(this.owner.tabTitles.get(index));
        titleView.setNormalColor(Color.parseColor("#999999"));
        titleView.setSelectedColor(Color.parseColor("#E94B4A"));
        titleView.setTextSize(14.0F);
        // The listener captures index, which stays in range because getCount bounds it by the same
        // list.
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The pager is looked up at click time through the owner's cache, which refills
                // after the view is recreated.
                ViewPager viewPager = (ViewPager) OrderTabAdapter.this.owner.findCachedView(R.id.view_pager);
                Intrinsics.checkExpressionValueIsNotNull(viewPager, "view_pager");
                viewPager.setCurrentItem(index);
            }
        });
        return titleView;
    }

    public OrderTabAdapter(OrderListFragment owner) {
        this.owner = owner;
    }
}
