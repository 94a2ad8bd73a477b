/*
 * Shows one brand's hot list in a page-list layout. onViewCreated reads the brand from the
 * arguments that newInstance stores, starts loading and requests the list for that brand.
 * BrandListCallback receives the reply and either calls showHotList, which turns each entry into a
 * HotDaixiaItem for setItems, or calls setItems(null). findCachedViewById keeps a lazily built map
 * from view id to view, and onDestroyView empties it.
 */
package app.home.brand;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.net.api.HomeApi;
import app.network.ApiClient;
import app.ui.base.BaseFragment;

import org.devio.as.proj.main.R;
import org.devio.as.proj.main.model.HomeHotDaixiaList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BrandFragment extends BaseFragment {
    public static final Factory Companion = new Factory(null);
    /**
     * Used by onViewCreated only when the arguments bundle exists but has no "brand" entry.
     */
    public final String defaultBrand = "1";
    public HashMap viewCache;
    public String brand;

    public static final class Factory {
        public Factory(DefaultConstructorMarker marker) {
        }

        /**
         * Stores brand under the "brand" key that onViewCreated reads back. A null brand makes
         * checkNotNullParameter throw before any fragment is built.
         */
        public final BrandFragment newInstance(String brand) {
            if (brand == null) {
                Intrinsics.checkNotNullParameter(brand, "brand");
                throw null;
            }
            Bundle arguments = new Bundle();
            arguments.putString("brand", brand);
            BrandFragment brandFragment = new BrandFragment();
            brandFragment.setArguments(arguments);
            return brandFragment;
        }
    }

    public BrandFragment() {
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }

        Bundle arguments = getArguments();
        // getString falls back to defaultBrand when the key is missing. With no arguments bundle
        // at all, brand stays null and the check below throws NullPointerException before any
        // request is made.
        this.brand = arguments != null ? arguments.getString("brand", this.defaultBrand) : null;
        Log.d("HXHG", new StringBuilder().append("brand====").append(this.brand).toString());
        super.onViewCreated(view, bundle);
        startLoading();
        // The request goes out only after super.onViewCreated and startLoading. Its reply arrives
        // later through BrandListCallback.
        HomeApi homeApi = ApiClient.instance.createService(HomeApi.class);
        String brand = this.brand;
        if (brand == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        homeApi.getHotDaixiaByBrand(brand).enqueue(new BrandListCallback(this));
    }

    @Override
    public int getLayoutId() {
        // layout resource id
        return R.layout.layout_page_list;
    }

    /**
     * Static, so the callback can pass the fragment in. Nothing happens once isAlive() is false.
     * Otherwise every element, in order, becomes a HotDaixiaItem with true as its flag: a
     * three-element list gives three items, and a null list gives an empty list rather than null.
     */
    public static final void showHotList(BrandFragment brandFragment, List list) {
        if (brandFragment.isAlive()) {
            List items = new ArrayList<>();
            if (list != null) {
                int index = 0;
                for (Object element : list) {
                    int next = index + 1;
                    // index can only turn negative after int overflow, that is, past Integer.MAX_VALUE
                    // items.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    // Throws ClassCastException if the body holds anything other than
                    // HomeHotDaixiaList.
                    HomeHotDaixiaList homeHotDaixiaList = (HomeHotDaixiaList) element;
                    items.add(new HotDaixiaItem(homeHotDaixiaList, true));
                    index = next;
                }
            }
            brandFragment.setItems(items);
        }
    }

    /**
     * On a miss the view is looked up under the root view and stored. A null from findViewById is
     * stored too, but it reads back as a miss, so it is looked up again next time. When getView()
     * is null, null is returned and nothing is cached.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing after the view is destroyed keeps views from the old hierarchy from being
        // returned for a new view.
        super.onDestroyView();
        clearViewCache();
    }
}
