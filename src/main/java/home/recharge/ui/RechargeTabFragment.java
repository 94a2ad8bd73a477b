/*
 * Shows one recharge page inside the pager as a list whose layout manager depends on the tabs
 * argument. The factory packs the serialized tab list and the page position into the arguments.
 * onViewCreated reads the tabs string back, parses it into recharge groups and logs them before
 * calling the base onViewCreated. A map caches views looked up by id and is emptied when the view
 * is destroyed.
 */
package home.recharge.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;

import app.ui.base.BaseFragment;

import com.google.gson.Gson;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.devio.as.proj.main.R;

public final class RechargeTabFragment extends BaseFragment {
    public static final Factory factory = new Factory(null);
    public HashMap viewCache;
    public String tabsJson;

    public static final class Factory {
        public Factory(DefaultConstructorMarker marker) {
        }

        public final RechargeTabFragment newInstance(String tabs, int position) {
            if (tabs == null) {
                Intrinsics.checkNotNullParameter(tabs, "tabs");
                throw null;
            }
            Bundle bundle = new Bundle();
            bundle.putString("tabs", tabs);
            bundle.putInt("position", position);
            RechargeTabFragment rechargeTabFragment = new RechargeTabFragment();
            rechargeTabFragment.setArguments(bundle);
            return rechargeTabFragment;
        }
    }

    public final String defaultTab = "1";

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns null when the fragment has no view yet. Otherwise the lookup result is stored under
     * its id for later calls.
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

    @Override // app.ui.base.BaseFragment
    public int getLayoutId() {
        return R.layout.layout_page_list;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing here drops references to views of the destroyed layout, so a recreated view is
        // looked up afresh.
        clearViewCache();
    }

    @Override // app.ui.base.BaseFragment
    public RecyclerView.LayoutManager createLayoutManager() {
        // A tabs string equal to defaultTab keeps the base layout manager; any other value,
        // including parsed JSON, gets a three-column grid.
        return TextUtils.equals(this.tabsJson, this.defaultTab) ? super.createLayoutManager() : new GridLayoutManager(getContext(), 3);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        List list;
        if (view == null) {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }
        Bundle arguments = getArguments();
        // A missing "tabs" entry falls back to defaultTab. With no arguments at all, tabsJson is
        // null and parsing is skipped.
        this.tabsJson = arguments != null ? arguments.getString("tabs", this.defaultTab) : null;
        String json = this.tabsJson;
        if (json != null) {
            Object parsed = new Gson().fromJson(json, new TabListType().getType());
            Intrinsics.checkExpressionValueIsNotNull(parsed, "Gson().fromJson(jsonList…<ArrayList<T>>() {}.type)");
            list = (List) parsed;
        } else {
            list = null;
        }
        Log.d("HXHG", "tabsList====" + list);
        super.onViewCreated(view, bundle);
        createLayoutManager();
    }
}
