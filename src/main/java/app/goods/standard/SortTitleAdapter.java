/*
 * Builds the titles and the underline indicator for the top detail tab bar from a product detail
 * fragment's state. The tab count and labels come from the fragment's tabTitles, and the goods for
 * a tab come from goodsList at the same index. Selecting a title recolors it and asks the fragment
 * to show those goods. Clicking a title reports its position to the indicator view as a selected
 * page that has settled.
 */
package app.goods.standard;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.devio.as.proj.main.R;
import org.devio.as.proj.main.model.HomeImgSortGoodsList;

/**
 * Supplies tab titles and the indicator for the top detail bar. Titles come from the fragment's
 * tabTitles and goods from goodsList, matched by index.
 */
public final class SortTitleAdapter extends CommonNavigatorAdapter {
    public final List goodsList;
    public final ProductDetailFragment fragment;

    public SortTitleAdapter(ProductDetailFragment fragment, List goodsList) {
        this.fragment = fragment;
        this.goodsList = goodsList;
    }

    @Override
    public int getCount() {
        List<String> tabTitles = this.fragment.tabTitles;
        // A null tabTitles counts as zero tabs.
        return tabTitles != null ? tabTitles.size() : 0;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY draws the line at a fixed width rather than matching the title width. The
        // line sits 1 dp above the bottom and uses the same red as a selected title.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setYOffset(UIUtil.dip2px(context, 1.0d));
        indicator.setColors(Color.parseColor("#E94B4A"));
        return indicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int position) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        CommonPagerTitleView titleView = new CommonPagerTitleView(context);
        // It is inflated with no parent so it can be handed to the title view as its content.
        View content = LayoutInflater.from(context).inflate(R.layout.item_pager_title_layout, null);
        Intrinsics.checkExpressionValueIsNotNull(content, "LayoutInflater.from(cont…pager_title_layout, null)");
        // The TextView sits in a mutable holder so the anonymous listener below can still reach it
        // after this method returns.
        final Ref.ObjectRef tvTest = new Ref.ObjectRef();
        tvTest.element = (TextView) content.findViewById(R.id.tv_test);
        TextView textView = (TextView) tvTest.element;
        Intrinsics.checkExpressionValueIsNotNull(textView, "tvTest");
        // position must be a valid index into tabTitles, which getCount keeps true as long as
        // tabTitles does not change between calls.
        textView.setText(this.fragment.tabTitles.get(position));
        titleView.setContentView(content);
        // A deselected title turns grey. The selected one turns red and loads the goods at the
        // same index, so goodsList must be at least as long as tabTitles.
        titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onDeselected(int index, int totalCount) {
                ((TextView) tvTest.element).setTextColor(Color.parseColor("#999999"));
            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {}

            @Override
            public void onSelected(int index, int totalCount) {
                ((TextView) tvTest.element).setTextColor(Color.parseColor("#E94B4A"));
                SortTitleAdapter adapter = SortTitleAdapter.this;
                // index is the selected tab and is used directly as an index into goodsList; for
                // example, selecting the second title loads goodsList.get(1).
                ProductDetailFragment.selectSortGoods(adapter.fragment, (HomeImgSortGoodsList) adapter.goodsList.get(index));
            }

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {}
        });
        // A click reports this title's position to the indicator twice: as the selected page, and
        // as a scroll that has settled on that page with zero offset.
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ((MagicIndicator) SortTitleAdapter.this.fragment.findViewCached(R.id.magic_indicator_top_detail)).onPageSelected(position);
                ((MagicIndicator) SortTitleAdapter.this.fragment.findViewCached(R.id.magic_indicator_top_detail)).onPageScrolled(position, 0.0F, 0);
            }
        });
        return titleView;
    }
}
