/*
 * Shows one category's goods as a list of GoodsItemAdapter items. Once the view exists,
 * onViewCreated injects the two @Autowired category keys and requests the matching list from
 * OrderApi. CategoryGoodsCallback passes the reply back through showGoodsFrom into showGoods, or
 * clears the items when the request fails. Views found through findCachedView stay in viewCache
 * until onDestroyView empties it.
 */
package app.goods.category;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.devio.as.proj.main.R;
import org.devio.as.proj.main.model.HomeImgSortGoodsList;

import app.home.adapter.GoodsItemAdapter;
import app.network.ApiClient;
import app.net.api.OrderApi;
import app.ui.base.BaseFragment;

public final class CategoryGoodsFragment extends BaseFragment {
    /**
     * Single static instance through which callers reach newInstance.
     */
    public static final Companion Companion = new Companion();

    @Autowired
    public String bigClassic = "";
    /**
     * Maps view ids to found views; created on the first lookup.
     */
    public HashMap viewCache;
    @Autowired
    public String classicName = "";

    public static final class Companion {
        private Companion() {
        }

        public final Fragment newInstance(String bigClassic, String classicName) {
            // The keys are stored in the new fragment's arguments as "bigclassic" and
            // "classicName".
            Bundle args = new Bundle();
            args.putString("bigclassic", bigClassic);
            args.putString("classicName", classicName);
            Fragment fragment = new CategoryGoodsFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent intent;
        super.onCreate(savedInstanceState);
        Activity activity = getActivity();
        String classicName = null;
        String bigClassic = (activity == null || (intent = activity.getIntent()) == null) ? null : intent.getStringExtra("bigclassic");
        Activity activity2 = getActivity();
        Intent intent2 = activity2 != null ? activity2.getIntent() : null;
        if (intent2 != null) {
            classicName = intent2.getStringExtra("classicName");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_category_goods;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection runs before the request, so the request uses the injected values rather than
        // the "" defaults.
        ARouter.getInstance().inject(this);
        ApiClient.INSTANCE.createService(OrderApi.class).getImgSortGoodsList(this.bigClassic, this.classicName)
                .enqueue(new CategoryGoodsCallback(this));
    }

    /**
     * Static bridge that CategoryGoodsCallback calls with a non-null body.
     */
    public static final void showGoodsFrom(CategoryGoodsFragment fragment, List list) {
        fragment.showGoods(list);
    }

    /**
     * Each item gets the full result list as well as its own entry. An empty list still reaches
     * setItems as an empty list, whereas failures pass null.
     */
    public final void showGoods(List<HomeImgSortGoodsList> list) {
        List items = new ArrayList<>();
        // The list must be non-null; CategoryGoodsCallback only calls this with a body it has
        // checked.
        for (HomeImgSortGoodsList goods : list) {
            items.add(new GoodsItemAdapter(goods, true, list));
        }
        setItems(items);
    }

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache once the view is gone keeps lookups from returning views of the
        // destroyed layout when a new view is created.
        clearViewCache();
    }

    /**
     * Returns null while the fragment has no view. A null lookup result is stored, but it counts
     * as a miss, so the next call searches again.
     */
    public View findCachedView(int id) {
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
}
