/*
 * A list item that holds a top tab bar above a ViewPager of CategoryFragment pages. On bind it
 * builds one TabItem per WanqyHomeTitleBean and selects the first tab. It then links the two views
 * both ways: TabSelectListener moves the pager when a tab is selected, and TabPageChangeListener
 * selects the matching tab when the page changes. The pages are created lazily and cached per
 * position.
 */
package app.home;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import androidx.fragment.app.FragmentPagerAdapter;

import kotlin.collections.CollectionsKt;

import org.devio.as.proj.main.R;
import org.devio.as.proj.main.model.WanqyHomeTitleBean;
import org.devio.hi.ui.tab.top.HiTabTopLayout;

import ui.item.ListItemWrapper;
import ui.item.ViewHolder;
import lib.ui.tab.top.TabItem;

public final class TabPagerAdapter extends ListItemWrapper {
    public final List<WanqyHomeTitleBean> titles;
    public final FragmentManager fragmentManager;

    public TabPagerAdapter(List<WanqyHomeTitleBean> list,
                           FragmentManager fragmentManager) {
        super(list);
        this.titles = list;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder)holder;
        View itemView = viewHolder.itemView;
        Context context = itemView.getContext();
        LinearLayout noticeLayout = (LinearLayout) viewHolder.containerView.findViewById(R.id.lv_notice);
        // The notice strip in this layout is always hidden for this item.
        noticeLayout.setVisibility(View.GONE);
        List tabItems = new ArrayList<>();
        int index = 0;

        for (Iterator<WanqyHomeTitleBean> iterator = this.titles.iterator(); iterator.hasNext(); ++index) {
            Object element = iterator.next();
            // index only turns negative after it wraps past Integer.MAX_VALUE, and then this
            // throws.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            WanqyHomeTitleBean bean = (WanqyHomeTitleBean)element;

            // The colours are looked up again for each title, and every tab gets the same default
            // and selected colours.
            int defaultColor = ContextCompat.getColor(context, R.color.tab_top_default);
            int selectedColor = ContextCompat.getColor(context, R.color.tab_top_selected);
            TabItem tabItem = new TabItem(bean.getTitlename(), defaultColor, selectedColor);

            tabItems.add(tabItem);
        }

        ViewPager viewPager = (ViewPager) viewHolder.containerView.findViewById(R.id.view_pager);
        HiTabTopLayout tabLayout = (HiTabTopLayout) viewHolder.containerView.findViewById(R.id
                .top_tab_layout);
        tabLayout.setTabs(tabItems);
        // This throws when titles is empty, because get(0) has no element.
        tabLayout.selectTab((TabItem)tabItems.get(0));
        tabLayout.addTabSelectedListener(new TabSelectListener(viewPager));

        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen reaches the resumed
        // state. Neighbouring pages stop at started.
        viewPager.setAdapter(new TabFragmentAdapter(this.fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, this.titles));
        // The page listener starts with currentPage 0, which matches the tab selected above.
        viewPager.addOnPageChangeListener(new TabPageChangeListener(tabLayout, tabItems));
    }

    @Override
    public int getItemLayoutRes() {
        return R.layout.layout_tab_pager;
    }


    public final class TabFragmentAdapter extends FragmentPagerAdapter {
        public final List<WanqyHomeTitleBean> titles;
        /**
         * Caches fragments by position, so a second getItem for the same position returns the
         * instance made the first time.
         */
        public final SparseArray<Fragment> fragments;


        public TabFragmentAdapter(FragmentManager fm, int behavior,
                                  List<WanqyHomeTitleBean> tabs) {
            super(fm, behavior);
            this.titles = tabs;
            this.fragments = new SparseArray<Fragment>(this.titles.size());
        }

        @Override
        public int getCount() {
            return this.titles.size();
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only for positions it has not added yet. The
            // array also stops the same position from getting a second fragment.
            Fragment fragment = this.fragments.get(position, null);
            if (fragment == null) {
                // The title's display name is passed as the categoryId, so it becomes the value
                // sent in CategoryFragment's request.
                fragment = CategoryFragment.factory.create(this.titles.get(position).getTitlename());
                this.fragments.put(position, fragment);
            }

            return fragment;
        }
    }
}
