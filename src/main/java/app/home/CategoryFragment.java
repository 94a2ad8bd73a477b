/*
 * Shows one category's list page: the ViewPager in TabPagerAdapter creates it through the factory,
 * which stores the category id in the arguments. In onViewCreated the id is read from the
 * arguments, the views are set up, and a HomeApi request for that id is enqueued. The reply
 * reaches TitleCallback, which calls applyTitles to turn each HomeTitleListBean into a
 * HomeTitleItem and hand the items to setItems. Lookups through findCachedViewById are cached per
 * view id until onDestroyView clears them.
 */
package app.home;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.core.os.BundleKt;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;

import app.home.items.HomeTitleItem;
import app.network.ApiClient;
import app.net.api.HomeApi;
import app.ui.base.BaseFragment;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.devio.as.proj.main.R;
import org.devio.as.proj.main.model.HomeTitleListBean;

public final class CategoryFragment extends BaseFragment {
    public static final CategoryFragmentFactory factory = new CategoryFragmentFactory(null);
    public final String defaultCategoryId = "1";
    public String categoryId;
    /**
     * Maps a view id to a looked-up View. It is created on first use and emptied when the view is
     * destroyed.
     */
    public HashMap viewCache;

    /**
     * Returns null while getView() is null, that is before the view exists or after it is
     * destroyed. A null result from findViewById is also stored, but get then returns null, so the
     * lookup runs again on the next call.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cached = (View)this.viewCache.get(id);
        if (cached == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }
            cached = root.findViewById(id);
            this.viewCache.put(id, cached);
        }

        return cached;
    }

    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        // Clearing here stops views from the destroyed hierarchy being returned after the fragment
        // builds a new view.
        clearViewCache();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_page_list;
    }

    @Override
    public void onViewCreated(View contentView, Bundle savedInstanceState) {
        Bundle arguments = this.getArguments();
        // If there are arguments without a "categoryId" key, the default "1" is used. If there are
        // no arguments at all, categoryId stays null and null is sent in the request.
        this.categoryId = arguments != null ? arguments.getString("categoryId", this.defaultCategoryId) : null;
        super.onViewCreated(contentView, savedInstanceState);
        this.initViews();
        // The call is asynchronous. Items are only set later, by TitleCallback.
        ApiClient.INSTANCE
                .createService(HomeApi.class)
                .getSortDataByTitle(this.categoryId)
                .enqueue(new TitleCallback(this));
    }

    public static final void applyTitles(CategoryFragment fragment, List list) {
        // Results arriving while isAlive() is false are dropped.
        if (fragment.isAlive()) {
            // A null list still produces an empty item list, so setItems gets an empty list here,
            // never null.
            List items = new ArrayList<>();
            if (list != null) {
                int index = 0;
                for (Object element : list) {
                    int next = index + 1;
                    // index only turns negative after wrapping past Integer.MAX_VALUE, and then
                    // this throws.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    HomeTitleListBean bean = (HomeTitleListBean) element;
                    items.add(new HomeTitleItem(bean, true));
                    index = next;
                }
            }

            fragment.setItems(items);
        }

    }

    public static final class CategoryFragmentFactory {
        public final CategoryFragment create(String categoryId) {
            // The key must match the "categoryId" key read in onViewCreated.
            Bundle bundle = BundleKt.bundleOf(TuplesKt.to("categoryId", categoryId));
            CategoryFragment fragment = new CategoryFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        public CategoryFragmentFactory(DefaultConstructorMarker constructorMarker) {
        }
    }
}
