/*
 * Shows orders in six swipeable tabs. onCreate takes the starting tab from the host activity's
 * "tab" extra and stores it in selectedTab. onViewCreated then injects the ARouter fields,
 * rebuilds the title list and sets up a ViewPager. Its TabPagerAdapter makes one child fragment
 * per title, and a MagicIndicator strip driven by OrderTabAdapter is bound to the pager.
 * OrderPageChangeListener writes each newly selected page back into selectedTab. loadRights sends
 * two privilege requests; it runs on view creation, on refresh and through the load-more action.
 */
package app.order.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.devio.as.proj.main.R;
import org.devio.as.proj.main.model.WqyprivilegeclassicRight;

import app.net.call.Callback;
import app.net.call.Response;
import app.network.ApiClient;
import app.net.api.PrivilegeApi;
import app.order.list.CompletedOrderListFragment;
import app.order.list.RefundOrderListFragment;
import app.ui.base.BaseFragment;
import lib.ui.tab.top.TabItem;

public final class OrderListFragment extends BaseFragment {

    public static final OrderListFragment.Companion companion = new OrderListFragment.Companion(null);

    /**
     * A page index from 0 to 5 into tabTitles. onCreate sets it from the intent,
     * OrderPageChangeListener updates it, and onViewCreated applies it to the pager.
     */
    public int selectedTab;
    /**
     * Filled by ARouter.inject in onViewCreated, and sent by loadRights as the category of its
     * second request.
     */
    @Autowired
    public String category = "";

    /**
     * Also an injection target, but loadRights overwrites it with a fixed value before its second
     * request. That fixed value is what is sent and what stays in the field.
     */
    @Autowired
    public String keyword = "";
    /**
     * Raw text of the intent's "tab" extra, or "null" when the extra is absent. onCreate matches
     * it against the titles, and every child fragment made by TabPagerAdapter receives it.
     */
    public String tabName = "";

    /**
     * The pager adapter holds this same list and OrderTabAdapter reads it, so pages and indicator
     * titles line up by index.
     */
    public final List<String> tabTitles = new ArrayList<>();

    /**
     * Id-to-view map used by findCachedView and emptied in onDestroyView.
     */
    public HashMap viewCache;

    public OrderListFragment() {
        new ArrayList<>();
    }

    /**
     * The colour lookups below need getActivity() to be non-null and throw otherwise. Injection
     * runs before anything reads category or keyword. The pager gets its adapter before the
     * indicator is bound to it, and the current page is set after binding so the indicator can
     * follow it.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }

        super.onViewCreated(view, savedInstanceState);
        ARouter.getInstance().inject(this);

        // Positions: 0 全部, 1 待发货, 2 待付款, 3 待收货, 4 申请退款, 5 已完成. A recreated view
        // lists them afresh.
        this.tabTitles.clear();
        this.tabTitles.add("全部");
        this.tabTitles.add("待发货");
        this.tabTitles.add("待付款");
        this.tabTitles.add("待收货");
        this.tabTitles.add("申请退款");
        this.tabTitles.add("已完成");

        // Builds one TabItem per title, with the unselected and selected colours resolved from the
        // host activity.
        ArrayList tabItems = new ArrayList();
        int index = 0;
        Iterator<String> iterator = this.tabTitles.iterator();
        //遍历
        while(iterator.hasNext()) {
            String item = iterator.next();
            //全部 待发货 待付款 待收货 申请退款 已完成
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            index++;

            FragmentActivity activity = this.getActivity();
            if (activity == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            int normalColor = ContextCompat.getColor(activity, R.color.color_2c2c2c);
            FragmentActivity selectedActivity = this.getActivity();
            if (selectedActivity == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            int selectedColor = ContextCompat.getColor(selectedActivity, R.color.color_e94b4a);
            TabItem tabItem = new TabItem(item, normalColor, selectedColor);

            tabItems.add(tabItem);
        }

        ViewPager mViewPager = (ViewPager) this.findCachedView(R.id.view_pager);
        Intrinsics.checkExpressionValueIsNotNull(mViewPager, "viewPager");
        FragmentManager childFragmentManager = this.getChildFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(childFragmentManager, "childFragmentManager");
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page's fragment reach the
        // resumed state; the other pages stop at started.
        mViewPager.setAdapter(new OrderListFragment.TabPagerAdapter( childFragmentManager,FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, this.tabTitles));
        mViewPager.addOnPageChangeListener(new OrderPageChangeListener( this));

        CommonNavigator navigator = new CommonNavigator(this.getActivity());
        navigator.setScrollPivotX(0.25F);
        // OrderTabAdapter supplies the titles and the indicator line, reads tabTitles, and
        // switches the pager when a title is clicked.
        navigator.setAdapter(new OrderTabAdapter( this));

        MagicIndicator magic_indicator = (MagicIndicator) this.findCachedView(R.id.magic_indicator);
        Intrinsics.checkExpressionValueIsNotNull(magic_indicator, "magic_indicator");
        magic_indicator.setNavigator(navigator);
        MagicIndicator indicator = (MagicIndicator) this.findCachedView(R.id.magic_indicator);
        // Forwards the pager's scroll and selection events to the indicator, so the strip follows
        // swipes.
        ViewPagerHelper.bind(indicator, (ViewPager) this.findCachedView(R.id.view_pager));
        ViewPager viewPager = (ViewPager) this.findCachedView(R.id.view_pager);
        Intrinsics.checkExpressionValueIsNotNull(viewPager, "view_pager");
        // Opens the page chosen in onCreate, or the last page viewed when the view is recreated.
        // The indicator is then told directly. The pager reports no selection when the page is
        // already current, as with selectedTab 0 on a new pager.
        viewPager.setCurrentItem(this.selectedTab);
        ((MagicIndicator) this.findCachedView(R.id.magic_indicator)).onPageSelected(this.selectedTab);
        // Load-more reuses loadRights through RefreshAction, and then the first load starts.
        this.enableLoadMore(new OrderListFragment.RefreshAction());
        this.loadRights();
    }

    /**
     * Reloads the same two privilege requests after the base refresh handling.
     */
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
     * Fires two independent asynchronous requests and returns at once, with no set order between
     * their callbacks. The first request uses a fixed category and keyword pair. The second uses
     * the injected category with the keyword assigned just before it. Every callback throws on a
     * null argument.
     */
    public final void loadRights() {
        ApiClient.INSTANCE.createService(PrivilegeApi.class)
                .getPrivilegeItemsByCategory("C大类", "美食")
                .enqueue((Callback<List< WqyprivilegeclassicRight>>)(new Callback() {

                    @Override
                    public void onFailed(Throwable throwable) {
                        if (throwable == null) {
                            Intrinsics.checkNotNullParameter(throwable, "throwable");
                            throw null;
                        }
                    }

                    @Override
                    public void onResponse(Response res) {
                        if (res == null) {
                            Intrinsics.checkNotNullParameter(res, "response");
                            throw null;
                        }
                        if (res.isSuccessful()) {
                            List<WqyprivilegeclassicRight> data = (List)res.body;

                        }

                    }
                }));
        // This assignment replaces any injected keyword and stays in the field, so later calls
        // send the same value.
        this.keyword = "必胜客卡券";
        ApiClient.INSTANCE.createService(PrivilegeApi.class)
                .getPrivilegeItemsByCategory(this.category, this.keyword)
                .enqueue((Callback< List< WqyprivilegeclassicRight>>) (new Callback() {

                    @Override
                    public void onResponse(Response res) {
                        if (res == null) {
                            Intrinsics.checkNotNullParameter(res, "response");
                            throw null;
                        }
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        if (throwable == null) {
                            Intrinsics.checkNotNullParameter(throwable, "throwable");
                            throw null;
                        }
                    }
                }));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tab is read from the host activity's intent; with no activity or no intent it stays
        // null.
        Activity activity = this.getActivity();
        String tab = null;
        if (activity != null) {
            Intent intent = activity.getIntent();
            if (intent != null) {
                tab = intent.getStringExtra("tab");
            }
        }

        // A missing extra becomes the text "null", which matches no title. In that case, and for
        // 全部, selectedTab stays at 0. Example: "待收货" selects page 3.
        this.tabName = String.valueOf(tab);
        // The checks are independent, but the titles differ from each other, so at most one of
        // them matches.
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

        if(this.tabName.equals("已完成")){
            this.selectedTab =5;
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops views of the destroyed hierarchy, so the next onViewCreated, which runs on a new
        // view, does not reuse them.
        this.clearViewCache();
    }

    public void clearViewCache() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }

    }

    /**
     * Returns the cached view for an id, or searches getView() on a miss. Before the view exists,
     * or after it is gone, it returns null without caching. A null lookup is stored but searched
     * again on the next call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cached = (View)this.viewCache.get(id);
        View view = cached;
        if (cached == null) {
            view = this.getView();
            if (view == null) {
                return null;
            }

            view = view.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * An inner class, so getItem can read the outer fragment's tabName; onViewCreated makes a new
     * instance each time it runs.
     */
    public final class TabPagerAdapter extends FragmentPagerAdapter {
        /**
         * Fragments by position, filled lazily by getItem and sized to the tab count. It starts
         * empty with each new adapter.
         */
        public final SparseArray<Fragment> fragmentCache;
        public final List<String> tabs;

        @Override
        public Fragment getItem(int position) {
            // Each position's fragment is created once and then reused from the SparseArray. Pages
            // 0, 4 and 5 have their own fragment classes and pages 1 to 3 share
            // StatusOrderListFragment. Every page gets its title and the tabName taken from the intent.
            Fragment fragment = this.fragmentCache.get(position, null);
            if (fragment == null) {
                if(position == 0) {
                    fragment = app.order.list.OrderListFragment.Companion.newInstance(this.tabs.get(position), tabName);
                } else if( position == 4){
                    fragment = RefundOrderListFragment.Companion.newInstance(this.tabs.get(position), tabName);
                } else if(position == 5){
                    fragment = CompletedOrderListFragment.Companion.newInstance(this.tabs.get(position), tabName);
                }else {
                    fragment = StatusOrderListFragment.OrderListFactory.newInstance(this.tabs.get(position),tabName);
                }
                this.fragmentCache.put(position, fragment);
            }

            return fragment;
        }


        @Override
        public int getCount() {
            return this.tabs.size();
        }

        /**
         * super receives fm before the null checks run. tabs is kept by reference, so getCount
         * follows the fragment's list.
         */
        public TabPagerAdapter(FragmentManager fm, int behavior, List<String> tabs) {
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
            this.fragmentCache = new SparseArray<>(this.tabs.size());
        }

    }

    /**
     * Zero-argument function handed to enableLoadMore. Each invocation reruns loadRights and
     * returns Unit.
     */
    private final class RefreshAction extends Lambda<Unit> implements Function0<Unit> {

        @Override
        public Unit invoke() {
            OrderListFragment.this.loadRights();
            return Unit.INSTANCE;
        }


        RefreshAction() {
            super(0);
        }
    }


    public static final class Companion {

        /**
         * Creates an OrderListFragment with the tab stored under the "tab" argument key; a null
         * tab throws.
         */
        public final Fragment newInstance(String tab) {
            if (tab == null) {
                Intrinsics.checkNotNullParameter(tab, "tab");
                throw null;
            }
            Fragment orderListFragment = new OrderListFragment();
            Bundle args = new Bundle();
            args.putString("tab", tab);
            orderListFragment.setArguments(args);
            return orderListFragment;
        }


        public Companion(DefaultConstructorMarker constructorMarker) {
        }
    }
}
