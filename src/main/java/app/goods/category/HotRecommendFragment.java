/*
 * Shows one top tab per item in the hot-recommend list, linked to a ViewPager whose pages are
 * BrandFragments for each item's brand. onViewCreated injects the @Autowired field and starts two
 * independent requests: the list reaches showTabs through HotRecommendCallback, and NoticeCallback
 * writes the notice text into a view. Tab clicks move the pager through TabSelectedListener, and
 * swipes move the tab selection through the page listener. Each side checks the current position
 * first, so a change does not bounce back. Views are cached by id until onDestroyView.
 */
package app.goods.category;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.devio.as.proj.main.R;
import org.devio.as.proj.main.model.HomeHotRecommentDaixia;
import org.devio.hi.ui.tab.top.HiTabTopLayout;

import app.home.brand.BrandFragment;
import app.network.ApiClient;
import app.net.api.OrderApi;
import app.ui.base.BaseFragment;
import kotlin.TuplesKt;

import lib.ui.tab.top.TabItem;

public final class HotRecommendFragment extends BaseFragment {
    public static final Companion Companion = new Companion();

    @Autowired
    public String recommentName;
    /**
     * Defaults to 0, so the first tab is selected when the row is built.
     */
    public int selectedIndex;
    /**
     * Last page position the page listener synced to the tabs; it starts at 0, matching the
     * initial tab.
     */
    public int currentPage;
    public HashMap viewCache;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hot_recommend;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        String name;
        Intent intent;

        super.onCreate(savedInstanceState);
        Activity activity = getActivity();
        if (activity != null && (intent = activity.getIntent()) != null) {
            name = intent.getStringExtra("recommentname");
        } else
            name = null;

        String.valueOf(name);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ARouter.getInstance().inject(this);
        ApiClient.INSTANCE.createService(OrderApi.class).getHotRecommendDaixiaList().
                enqueue(new HotRecommendCallback(this));

        // The notice request uses a fixed category string, and its reply may arrive before or
        // after the tab list.
        ApiClient.INSTANCE.createService(OrderApi.class).getHotRecommendNotice("E大类").
                enqueue(new NoticeCallback(this));
    }


    public void clearViewCache() {
        if (viewCache != null)
            this.viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public View findCachedView(int id) {
        if (viewCache == null)
            viewCache = new HashMap();
        // The int id is autoboxed to an Integer key.
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public final void showTabs(List<HomeHotRecommentDaixia> tabs) {
        final List<TabItem> tabInfoList = new ArrayList<>();

        for (HomeHotRecommentDaixia tab : tabs) {
            // The colors are resolved from getContext(), so this must run while the fragment is
            // attached.
            TabItem tabInfo = new TabItem(
                    tab.getBrand(),
                    Integer.valueOf(ContextCompat.getColor(this.getContext(), R.color.fontColor)),
                    Integer.valueOf(ContextCompat.getColor(this.getContext(), R.color.E12828)));
            tabInfoList.add(tabInfo);
        }

        final ViewPager viewPager = (ViewPager) findCachedView(R.id.view_pager);
        final HiTabTopLayout tabLayout = (HiTabTopLayout) findCachedView(R.id.top_tab_layout);

        tabLayout.setTabs(tabInfoList);

        // Needs at least selectedIndex + 1 tabs; with the default of 0, that means a non-empty
        // reply.
        tabLayout.selectTab(tabInfoList.get(selectedIndex));
        // Registered after the initial selection, so that first selectTab reaches the layout
        // before this pager listener exists.
        tabLayout.addTabSelectedListener(new TabSelectedListener(viewPager));
        // With this behavior, only the visible page is resumed and the others stay started.
        viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, tabs));

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Example: a swipe from page 0 to 2 gives 2 != 0, so tab 2 is selected and
                // currentPage becomes 2. TabSelectedListener then finds the pager already at 2 and
                // leaves it there.
                if (position != currentPage) {
                    tabLayout.selectTab(tabInfoList.get(position));
                    currentPage = position;
                }
            }
        });
    }

    public static final class Companion {

        private Companion() {
        }

        public final Fragment newInstance(String recommentName) {
            Fragment fragment = new HotRecommendFragment();
            Bundle args = BundleKt.bundleOf(TuplesKt.to("recommentname", recommentName));
            fragment.setArguments(args);

            return fragment;
        }

    }

    /**
     * Static bridge that HotRecommendCallback calls with a non-null body.
     */
    public static final void showTabsFrom(HotRecommendFragment fragment, List tabs) {
        fragment.showTabs(tabs);
    }

    public final class TabPagerAdapter extends FragmentPagerAdapter {
        public final List<HomeHotRecommentDaixia> tabs;
        /**
         * Keeps one BrandFragment per position, so repeated getItem calls for a position return
         * the same instance.
         */
        public final SparseArray<Fragment> fragmentCache;

        @Override
        public int getCount() {
            return tabs.size();
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = this.fragmentCache.get(position, null);
            if (fragment == null) {
                fragment = BrandFragment.Companion.newInstance(tabs.get(position).getBrand());
                fragmentCache.put(position, fragment);
            }
            return fragment;
        }

        public TabPagerAdapter(FragmentManager fm, int behavior, List<HomeHotRecommentDaixia> tabs) {
            super(fm, behavior);
            this.tabs = tabs;
            // The list passed in is kept as given, so getCount follows that list; the cache
            // capacity starts at its size.
            fragmentCache = new SparseArray<>(this.tabs.size());
        }
    }


}
