package app.order.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.devio.as.proj.main.R;
import org.devio.as.proj.main.model.WqyprivilegeclassicRight;

import app.net.call.Callback;
import app.net.call.Response;
import app.network.ApiClient;
import app.net.api.PrivilegeApi;
import app.order.ui.list.AllOrderListFragment;
import app.order.list.OrderListCallbackFragment;
import app.order.list.OrderListPlainFragment;
import app.ui.base.BaseFragment;
import app.ui.tab.TabItem;

/**
 * Order screen: a ViewPager of status tabs with a MagicIndicator header, plus the privilege item
 * requests in loadRights.
 */
public final class OrderListFragment extends BaseFragment {

    public static final OrderListFragment.Companion companion = new OrderListFragment.Companion(null);

    /**
     * A page index into tabTitles. onCreate sets it from the "tab" intent extra, and
     * OrderPageChangeListener keeps it in step with paging.
     */
    public int selectedTab;
    @Autowired
    public String category = "";

    @Autowired
    public String keyword = "";
    public String tabName = "";

    /**
     * The order of the titles defines page positions. The name-to-index mapping in onCreate and
     * the position-specific fragments in TabPagerAdapter both rely on it.
     */
    public final List<String> tabTitles = new ArrayList<>();

    public HashMap viewCache;

    public OrderListFragment() {
        new ArrayList<>();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view == null) {
            q.n.c.d.a("view");
            throw null;
        }

        super.onViewCreated(view, savedInstanceState);
        o.a.a.a.d.a.a().a(this);

        // Positions: 0 全部, 1 待发货, 2 待付款, 3 待收货, 4 申请退款, 5 已完成.
        this.tabTitles.add("全部");
        this.tabTitles.add("待发货");
        this.tabTitles.add("待付款");
        this.tabTitles.add("待收货");
        this.tabTitles.add("申请退款");
        this.tabTitles.add("已完成");

        ArrayList tabItems = new ArrayList();
        int index = 0;
        Iterator<String> iterator = this.tabTitles.iterator();
        //遍历
        while(iterator.hasNext()) {
            String item = iterator.next();
            //全部 待发货 待付款 待收货 申请退款 已完成
            if (index < 0) {
                n.t.v_2.g();
                throw null;
            }
            index++;

            n.l.a.c activity = this.getActivity();
            if (activity == null) {
                q.n.c.d.a();
                throw null;
            }
            // Both tab colours are resolved for each title. A detached fragment (null activity)
            // throws here.
            int normalColor = n.h.f.a.a(activity, R.color.color_2c2c2c);
            n.l.a.c selectedActivity = this.getActivity();
            if (selectedActivity == null) {
                q.n.c.d.a();
                throw null;
            }
            int selectedColor = n.h.f.a.a(selectedActivity, R.color.color_e94b4a);
            TabItem tabItem = new TabItem(item, normalColor, selectedColor);

            tabItems.add(tabItem);
        }

        ViewPager mViewPager = (ViewPager) this.findCachedView(R.id.view_pager);
        q.n.c.d.a(mViewPager, "viewPager");
        n.l.a.h childFragmentManager = this.getChildFragmentManager();
        q.n.c.d.a(childFragmentManager, "childFragmentManager");
        mViewPager.setAdapter(new OrderListFragment.TabPagerAdapter( childFragmentManager,1, this.tabTitles));
        mViewPager.a(new OrderPageChangeListener( this));

        n.l.a.c context = this.getActivity();
        s.a.a.a.f.a.a navigator = new s.a.a.a.f.a.a(context);
        navigator.setScrollPivotX(0.25F);
        navigator.setAdapter(new OrderTabAdapter( this));

        MagicIndicator magic_indicator = (MagicIndicator) this.findCachedView(R.id.magic_indicator);
        q.n.c.d.a(magic_indicator, "magic_indicator");
        magic_indicator.setNavigator(navigator);
        MagicIndicator indicator = (MagicIndicator) this.findCachedView(R.id.magic_indicator);
        ((ViewPager) this.findCachedView(R.id.view_pager)).a(new s.a.a.a.d(indicator));
        ViewPager viewPager = (ViewPager) this.findCachedView(R.id.view_pager);
        q.n.c.d.a(viewPager, "view_pager");
        // The pager and the indicator are both moved to selectedTab so they open on the same tab.
        viewPager.setCurrentItem(this.selectedTab);
        ((MagicIndicator) this.findCachedView(R.id.magic_indicator)).b(this.selectedTab);
        // Load-more and onRefresh both end in loadRights.
        this.enableLoadMore(new OrderListFragment.RefreshAction());
        this.loadRights();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        this.loadRights();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() { return new GridLayoutManager(this.getContext(), 2); }

    /**
     * Two requests are sent. The first uses fixed category and keyword values. Before the second,
     * keyword is overwritten, which replaces any injected value, while category keeps its injected
     * value or the empty default.
     */
    public final void loadRights() {
        ApiClient.INSTANCE.createService(PrivilegeApi.class)
                .getPrivilegeItemsByCategory("C大类", "美食")
                .enqueue((Callback<List< WqyprivilegeclassicRight>>)(new Callback() {

                    @Override
                    public void onFailed(Throwable throwable) {
                        if (throwable == null) {
                            q.n.c.d.a("throwable");
                            throw null;
                        }
                    }

                    @Override
                    public void onResponse(Response res) {
                        if (res == null) {
                            q.n.c.d.a("response");
                            throw null;
                        }
                        if (res.isSuccessful()) {
                            List<WqyprivilegeclassicRight> data = (List)res.body;

                        }

                    }
                }));
        this.keyword = "必胜客卡券";
        ApiClient.INSTANCE.createService(PrivilegeApi.class)
                .getPrivilegeItemsByCategory(this.category, this.keyword)
                .enqueue((Callback< List< WqyprivilegeclassicRight>>) ((Callback)(new Callback() {

                    @Override
                    public void onResponse(Response res) {
                        if (res == null) {
                            q.n.c.d.a("response");
                            throw null;
                        }
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        if (throwable == null) {
                            q.n.c.d.a("throwable");
                            throw null;
                        }
                    }
                })));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Activity activity = this.getActivity();
        String tab = null;
        if (activity != null) {
            Intent intent = activity.getIntent();
            if (intent != null) {
                tab = intent.getStringExtra("tab");
            }
        }

        // A missing extra becomes the text "null", which matches no title. In that case, and for
        // 全部 or 已完成, selectedTab stays at 0. Example: "待收货" selects page 3.
        this.tabName = String.valueOf(tab);
        if(this.tabName.equals("待收货")){
            this.selectedTab =3;
        }

        if(this.tabName.equals("待发货")){
            this.selectedTab =1;
        }

        if(this.tabName.equals("待付款")){
            this.selectedTab =2;
        }

        if(this.tabName.equals("申请退款")){
            this.selectedTab =4;
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    @Override
    public void clearViewCache() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }

    }

    @Override
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cached = (View)this.viewCache.get(id);
        View view = cached;
        if (cached == null) {
            view = this.getView();
            if (view == null) {
                return (View)null;
            }

            view = view.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    public final class TabPagerAdapter extends n.l.a.o_2 {
        public final SparseArray<Fragment> fragmentCache;
        public final List<String> tabs;

        @Override
        public Fragment a(int position) {
            // Each position's fragment is created once and then reused from the SparseArray. Pages
            // 0, 4 and 5 have their own fragment classes and pages 1 to 3 share
            // OrderListFragment2. Every page gets its title and the tabName taken from the intent.
            Fragment fragment = (Fragment)this.fragmentCache.get(position, null);
            if (fragment == null) {
                if(position == 0) {
                    fragment = AllOrderListFragment.companion.newInstance(this.tabs.get(position), tabName);
                } else if( position == 4){
                    fragment = OrderListPlainFragment.companion.newInstance(this.tabs.get(position), tabName);
                } else if(position == 5){
                    fragment = OrderListCallbackFragment.companion.newInstance(this.tabs.get(position), tabName);
                }else {
                    fragment = OrderListFragment2.factory.newInstance(this.tabs.get(position),tabName);
                }
                this.fragmentCache.put(position, fragment);
            }

            return fragment;
        }


        @Override
        public int a() {
            // The page count follows tabTitles, so it must match the positions handled above.
            return this.tabs.size();
        }

        public TabPagerAdapter(n.l.a.h fm, int behavior, List<String> tabs) {
            super(fm, behavior);
            if (fm == null) {
                q.n.c.d.a("fm");
                throw null;
            }
            if (tabs == null) {
                q.n.c.d.a("tabs");
                throw null;
            }

            this.tabs = tabs;
            // Capacity is sized to the number of tabs.
            this.fragmentCache = new SparseArray<>(this.tabs.size());
        }

    }

    private final class RefreshAction extends q.n.c.e implements q.n.b.a {

        @Override
        public Object a() {
            // Used as the load-more action. It reloads the same data as onRefresh.
            OrderListFragment.this.loadRights();
            return q.k.a;
        }


        RefreshAction() {
            super(0);
        }
    }


    public static final class Companion {

        /**
         * A null tab throws before any fragment is created.
         */
        public final Fragment newInstance(String tab) {
            if (tab == null) {
                q.n.c.d.a("tab");
                throw null;
            }
            Fragment orderListFragment = (Fragment)(new OrderListFragment());
            Bundle args = new Bundle();
            args.putString("tab", tab);
            return orderListFragment;
        }


        public Companion(q.n.c.b constructorMarker) {
        }
    }
}
