/*
 * Shared single-instance handler for clicks on child views inside order list rows. It fetches the
 * AllOrder at the clicked position and null-checks the clicked view before reading its id.
 */
package app.order;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import kotlin.jvm.internal.Intrinsics;

import org.devio.as.proj.main.model.AllOrder;

public final class OrderItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public static final OrderItemClickListener instance = new OrderItemClickListener();

    @Override
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        AllOrder allOrder = (AllOrder) baseQuickAdapter.getItem(position);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        view.getId();
    }
}
