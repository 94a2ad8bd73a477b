package home.recharge.ui;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import hi.ui.item.ItemViewHolder;
import hi.ui.item.ListItemWrapper;
import hi.ui.tab.info.TabItem;

import n.l.a.h;
import n.l.a.o_2;
import n.t.v_2;

import o.g.b.j;

import org.devio.as.proj.main.R$id;
import org.devio.HomeHotRecommentRechareg;
import org.devio.RechargeBeanList;
import org.devio.hi.ui.tab.top.HiTabTopLayout;

import q.n.c.Intrinsics;

/**
 * List item with a notice line and a tab bar over a pager, one tab per recharge entry.
 */
public final class RechargeListAdapter extends ListItemWrapper {
    public final HomeHotRecommentRechareg data;
    public final h fragmentManager;

    @Override // hi.ui.item.ListItemWrapper
    public int a() {
        return 2131492980;
    }

    public RechargeListAdapter(HomeHotRecommentRechareg homeHotRecommentRechareg, h hVar) {
        super(homeHotRecommentRechareg);
        if (homeHotRecommentRechareg == null) {
            Intrinsics.a("list");
            throw null;
        }
        if (hVar == null) {
            Intrinsics.a("childFragmentManager");
            throw null;
        }
        this.data = homeHotRecommentRechareg;
        this.fragmentManager = hVar;
    }

    /**
     * Builds one tab per entry from its company name and two colours. The entry list must be
     * non-empty, because tab 0 is selected right away.
     */
    @Override // hi.ui.item.ListItemWrapper
    public void a(RecyclerView.c0 c0Var, int i) {
        if (c0Var == null) {
            Intrinsics.a("holder");
            throw null;
        }
        ItemViewHolder viewHolder = (ItemViewHolder) c0Var;
        View view = viewHolder.a_4;
        Intrinsics.a(view, "holder.itemView");
        Context context = view.getContext();
        ArrayList arrayList = new ArrayList();
        Iterator<RechargeBeanList> it2 = this.data.getRechargeBeanList().iterator();
        int i2 = 0;
        while (it2.hasNext()) {
            Object next = it2.next();
            int i3 = i2 + 1;
            if (i2 < 0) {
                v_2.g();
                throw null;
            }
            RechargeBeanList rechargeBeanList = (RechargeBeanList) next;
            // A null context throws on the first entry. With no entries the context is never
            // checked.
            if (context != null) {
                arrayList.add(new TabItem(rechargeBeanList.getCallcompany(), Integer.valueOf(n.h.f.a.a(context, 2131099708)), Integer.valueOf(n.h.f.a.a(context, 2131099731))));
                i2 = i3;
            } else {
                Intrinsics.a();
                throw null;
            }
        }
        TextView textView = (TextView) viewHolder.containerView.findViewById(R$id.tv_notice);
        Intrinsics.a(textView, "holder.tv_notice");
        textView.setText(this.data.getBraoadMsg());
        ViewPager viewPager = (ViewPager) viewHolder.containerView.findViewById(R$id.view_pager);
        HiTabTopLayout hiTabTopLayout = (HiTabTopLayout) viewHolder.containerView.findViewById(R$id.top_tab_layout);
        // Tabs and pager are linked both ways: a tab selection moves the pager, and a page change
        // selects the tab.
        hiTabTopLayout.setTabs(arrayList);
        hiTabTopLayout.selectTab((TabItem) arrayList.get(0));
        hiTabTopLayout.addTabSelectedListener(new PagerSyncCallback(viewPager));
        Intrinsics.a(viewPager, "viewPager");
        // Every bind creates a new pager adapter, so fragments cached by an earlier adapter are
        // not reused.
        viewPager.setAdapter(new TabPagerAdapter(this.fragmentManager, 1, this.data.getRechargeBeanList()));
        viewPager.a(new TabPageChangeListener(hiTabTopLayout, arrayList));
    }

    /**
     * Pager adapter that creates one RechargeTabFragment per tab.
     */
    public final class TabPagerAdapter extends o_2 {
        public final SparseArray<Fragment> fragments;
        public final List<RechargeBeanList> tabs;

        public TabPagerAdapter(h hVar, int i, List<RechargeBeanList> list) {
            super(hVar, i);
            if (hVar == null) {
                Intrinsics.a("fm");
                throw null;
            }
            if (list == null) {
                Intrinsics.a("tabs");
                throw null;
            }
            this.tabs = list;
            this.fragments = new SparseArray<>(this.tabs.size());
        }

        @Override
        public int a() {
            return this.tabs.size();
        }

        @Override
        public Fragment a(int i) {
            // Fragments are cached by position, so each page is built once per adapter.
            Fragment fragment = this.fragments.get(i, null);
            if (fragment == null) {
                RechargeTabFragment.Factory factory = RechargeTabFragment.factory;
                // Every page gets the full tab list as JSON plus its own index, not only its own
                // entry.
                String a = new j().a(this.tabs);
                Intrinsics.a(a, "Gson().toJson(tabs)");
                fragment = factory.newInstance(a, i);
                this.fragments.put(i, fragment);
            }
            return fragment;
        }
    }
}
