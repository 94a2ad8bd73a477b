/*
 * Receives a list of AllOrder results for OrderListActivity. Both outcomes first dismiss the
 * activity's loading dialog if one exists. A successful list is appended to the adapter's data and
 * announced as an inserted range offset by the header rows, then the whole adapter is refreshed.
 */
package app.order;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.net.call.Callback;
import app.net.call.Response;
import app.ui.dialog.LoadingDialog;

import org.devio.as.proj.main.manager.OrderListActivity;
import org.devio.as.proj.main.model.AllOrder;

public final class OrderListCallback implements Callback {
    public final OrderListActivity activity;

    @Override
    public void onFailed(Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        LoadingDialog loadingDialog = this.activity.getLoadingDialog();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onResponse(Response response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        LoadingDialog loadingDialog = this.activity.getLoadingDialog();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // A null body skips the append but still reaches the full refresh below.
        Collection list = (List) response.body;
        if (list != null) {
            OrderListAdapter adapter = this.activity.adapter;
            if (adapter != null) {
                adapter.getData().addAll(list);
                // size is the count before the append. With 10 existing orders, 5 new ones and one
                // header, positions 11 through 15 are announced as inserted.
                int size = adapter.getData().size() - list.size();
                int headerCount = adapter.getHeaderLayoutCount();
                adapter.notifyItemRangeInserted(headerCount + size, list.size());
                List<AllOrder> data = adapter.getData();
                // Equal sizes mean the data was empty before this list arrived, so the first load
                // also gets a full refresh.
                if ((data == null ? 0 : data.size()) == list.size()) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
        // This full refresh runs on every response, with or without a body.
        RecyclerView.Adapter<?> adapter = this.activity.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public OrderListCallback(OrderListActivity orderListActivity) {
        this.activity = orderListActivity;
    }
}
