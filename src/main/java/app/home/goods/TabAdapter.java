/*
 * Feeds the fragment's indicator bar one title per tab, with a red line under the selected one.
 * Titles come from the fragment's tabTitles, while rights supplies the data for each index, so
 * both lists must have the same order and length. Selecting a title, by scroll or by tap, turns
 * its text red and loads that right's standards through the fragment.
 */
package app.home.goods;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.devio.as.proj.main.R;
import org.devio.as.proj.main.model.WqyprivilegeclassicRight;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public final class TabAdapter extends CommonNavigatorAdapter {
    public final ProductDetailFragment fragment;
    public final List rights;

    @Override
    public int getCount() {
        // The count follows tabTitles, which updateTabs fills before it creates this adapter.
        List<String> titles = this.fragment.tabTitles;
        return titles != null ? titles.size() : null;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY draws the line at a fixed width instead of the title's width. The y offset
        // lifts it 3 dp above the bottom edge.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setYOffset(UIUtil.dip2px(context, 3.0));
        indicator.setColors(Color.parseColor("#E94B4A"));
        return indicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        CommonPagerTitleView titleView = new CommonPagerTitleView(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.item_pager_title_layout, null);
        TextView tvTest = (TextView)contentView.findViewById(R.id.tv_test);
        tvTest.setText(this.fragment.tabTitles.get(index));
        titleView.setContentView(contentView);
        // Only the text colour reacts to selection. The enter and leave callbacks do nothing while
        // the bar scrolls.
        titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
           @Override
           public void onDeselected(int index, int totalCount) {
              tvTest.setTextColor(Color.parseColor("#999999"));
           }

           @Override
           public void onLeave(int index, int totalCount, float percent, boolean leftToRight) {
           }

           @Override
           public void onSelected(int index, int totalCount) {
              tvTest.setTextColor(Color.parseColor("#E94B4A"));
              // Every selection, including the start tab set by updateTabs, sends a new standards
              // request.
              ProductDetailFragment.relayTabSelection(TabAdapter.this.fragment, (WqyprivilegeclassicRight)TabAdapter.this.rights.get(index));
           }

           @Override
           public void onEnter(int index, int totalCount, float percent, boolean leftToRight) {
           }
        });
        titleView.setOnClickListener(new View.OnClickListener() {

           @Override
           public final void onClick(View it) {
              ((MagicIndicator)TabAdapter.this.fragment.findCachedViewById(R.id.magic_indicator_top_detail)).onPageSelected(index);
              ((MagicIndicator)TabAdapter.this.fragment.findCachedViewById(R.id.magic_indicator_top_detail)).onPageScrolled(index, 0.0F, 0);
           }
        });
        return titleView;
    }

    public TabAdapter(ProductDetailFragment fragment, List rights) {
        this.fragment = fragment;
        this.rights = rights;
    }
}
