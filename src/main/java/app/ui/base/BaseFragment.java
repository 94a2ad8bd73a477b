package app.ui.base;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.devio.as.proj.main.R;

import ui.item.ListItemAdapter;
import ui.item.ListItemWrapper;

/**
 * A page that shows a list of ListItemWrapper rows: the RecyclerView "recycler_view" of its layout,
 * refreshed by pulling the SwipeRefreshLayout "refresh_layout" when the layout has one.
 */
public abstract class BaseFragment extends BaseFragment2 implements SwipeRefreshLayout.OnRefreshListener {
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public ListItemAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.layout_page_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    /**
     * Finds the list and refresh views of the layout and gives the list an empty adapter.
     */
    public void initViews() {
        View view = requireView();
        recyclerView = view.findViewById(R.id.recycler_view);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(this);
        }
        if (recyclerView != null) {
            adapter = new ListItemAdapter(getContext());
            recyclerView.setLayoutManager(createLayoutManager());
            recyclerView.setAdapter(adapter);
        }
    }

    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
    }

    /**
     * Shows the refresh spinner until setItems ends it.
     */
    public void startLoading() {
        refreshLayout.setRefreshing(true);
    }

    /**
     * Shows these rows in place of the ones shown; null keeps the rows shown. Either way the
     * refresh ends.
     */
    public void setItems(List<? extends ListItemWrapper<?, ?>> items) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        if (items != null && adapter != null) {
            adapter.setItems(items);
        }
    }

    @Override
    public void onRefresh() {
    }

    /**
     * Calls loadMore when the list is scrolled to within five rows of its end; a page without a
     * list never asks.
     */
    public void enableLoadMore(Function0<Unit> loadMore) {
        if (recyclerView == null) {
            return;
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView list, int dx, int dy) {
                RecyclerView.LayoutManager manager = list.getLayoutManager();
                if (dy > 0 && manager instanceof LinearLayoutManager
                        && ((LinearLayoutManager) manager).findLastVisibleItemPosition() >= manager.getItemCount() - 5) {
                    loadMore.invoke();
                }
            }
        });
    }
}
