/*
 * Binds one list row that shows a notice line above a tab bar and a ViewPager of recharge pages,
 * both built from the same list of recharge groups. Each group becomes a tab labeled with its call
 * company, and each tab position maps to one page fragment. Tab selections drive the pager through
 * PagerSyncCallback. Page swipes drive the tab bar back through TabPageChangeListener, so each
 * control keeps the other in step. Page fragments are created through the fragment manager passed
 * in.
 */
package home.recharge.ui;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.google.gson.Gson;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import lib.ui.tab.top.TabItem;

import org.devio.as.proj.main.R;
import org.devio.as.proj.main.model.HomeHotRecommentRechareg;
import org.devio.as.proj.main.model.RechargeBeanList;
import org.devio.hi.ui.tab.top.HiTabTopLayout;

import ui.item.ListItemWrapper;
import ui.item.ViewHolder;

public final class RechargeListAdapter extends ListItemWrapper {
    public final HomeHotRecommentRechareg data;
    public final FragmentManager fragmentManager;

    @Override // ui.item.ListItemWrapper
    public int getItemLayoutRes() {
        return R.layout.layout_tab_pager;
    }

    public RechargeListAdapter(HomeHotRecommentRechareg data, FragmentManager fragmentManager) {
        super(data);
        // Both arguments are checked after the super call, so a null data has already reached the
        // parent constructor before this throws.
        if (data == null) {
            Intrinsics.checkNotNullParameter(data, "list");
            throw null;
        }
        if (fragmentManager == null) {
            Intrinsics.checkNotNullParameter(fragmentManager, "childFragmentManager");
            throw null;
        }
        this.data = data;
        this.fragmentManager = fragmentManager;
    }

    @Override // ui.item.ListItemWrapper
    public void onBindData(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            throw null;
        }
        ViewHolder viewHolder = (ViewHolder) holder;
        View view = viewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view, "holder.itemView");
        Context context = view.getContext();
        ArrayList tabs = new ArrayList();
        // Builds one TabItem per group with the default and selected tab colors from resources;
        // the negative index check only trips if the count overflows int.
        Iterator<RechargeBeanList> iterator = this.data.getRechargeBeanList().iterator();
        int index = 0;
        while (iterator.hasNext()) {
            Object next = iterator.next();
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            RechargeBeanList rechargeBeanList = (RechargeBeanList) next;
            if (context != null) {
                tabs.add(new TabItem(rechargeBeanList.getCallcompany(), Integer.valueOf(ContextCompat.getColor(context, R.color.tab_top_default)), Integer.valueOf(ContextCompat.getColor(context, R.color.tab_top_selected))));
                index = nextIndex;
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
        TextView textView = (TextView) viewHolder.containerView.findViewById(R.id.tv_notice);
        Intrinsics.checkExpressionValueIsNotNull(textView, "holder.tv_notice");
        textView.setText(this.data.getBraoadMsg());
        ViewPager viewPager = (ViewPager) viewHolder.containerView.findViewById(R.id.view_pager);
        HiTabTopLayout hiTabTopLayout = (HiTabTopLayout) viewHolder.containerView.findViewById(R.id.top_tab_layout);
        hiTabTopLayout.setTabs(tabs);
        // The first tab is selected at once, so the group list must not be empty or get(0) throws.
        hiTabTopLayout.selectTab((TabItem) tabs.get(0));
        hiTabTopLayout.addTabSelectedListener(new PagerSyncCallback(viewPager));
        Intrinsics.checkExpressionValueIsNotNull(viewPager, "viewPager");
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach the resumed
        // state, while the other pages stay started.
        viewPager.setAdapter(new TabPagerAdapter(this.fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, this.data.getRechargeBeanList()));
        viewPager.addOnPageChangeListener(new TabPageChangeListener(hiTabTopLayout, tabs));
    }

    /**
     * Lazily creates one RechargeTabFragment per position and keeps it in a sparse array, so
     * repeated getItem calls for a position return the same instance.
     */
    public final class TabPagerAdapter extends FragmentPagerAdapter {
        public final SparseArray<Fragment> fragments;
        public final List<RechargeBeanList> tabs;

        public TabPagerAdapter(FragmentManager fm, int behavior, List<RechargeBeanList> tabs) {
            super(fm, behavior);
            if (fm == null) {
                Intrinsics.checkNotNullParameter(fm, "fm");
                throw null;
            }
            if (tabs == null) {
                Intrinsics.checkNotNullParameter(tabs, "tabs");
                throw null;
            }
            this.tabs = tabs;
            // The sparse array is pre-sized to the tab count.
            this.fragments = new SparseArray<>(this.tabs.size());
        }

        @Override
        public int getCount() {
            return this.tabs.size();
        }

        @Override
        public Fragment getItem(int position) {
            // On a miss, the whole tab list is serialized to JSON and passed along with the
            // position. For example, position 1 of three groups gets all three groups plus the
            // number 1.
            Fragment fragment = this.fragments.get(position, null);
            if (fragment == null) {
                String tabsJson = new Gson().toJson(this.tabs);
                Intrinsics.checkExpressionValueIsNotNull(tabsJson, "Gson().toJson(tabs)");
                fragment = RechargeTabFragment.factory.newInstance(tabsJson, position);
                this.fragments.put(position, fragment);
            }
            return fragment;
        }
    }
}
