/*
 * Binds AllOrder records into item_order_list rows of a BaseQuickAdapter. convert writes a
 * descending row number and eleven order fields into the row's TextViews, then attaches a new
 * OrderDeleteClickListener to the delete view. The constructor passes no initial list, so orders
 * arrive later through getData, as OrderListCallback appends them.
 */
package app.order;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.devio.as.proj.main.R;
import org.devio.as.proj.main.model.AllOrder;

public class OrderListAdapter extends BaseQuickAdapter<AllOrder, BaseViewHolder> {
    

    @Override
    public void convert(BaseViewHolder helper, AllOrder allOrder) {
        // The layout position counts header rows as well. With 5 orders and no header, position 0
        // shows 5 and position 4 shows 1. With one header, the first order sits at position 1 and
        // shows 4.
        int number = helper.getLayoutPosition();
        // Orders are numbered in descending order
        number = mData.size() - number;
        ((TextView) helper.getView(R.id.order_index)).setText(number+"");
        ((TextView) helper.getView(R.id.order_num)).setText(allOrder.getOrderId());
        ((TextView) helper.getView(R.id.order_money)).setText(allOrder.getAllMoney());
        ((TextView) helper.getView(R.id.order_classname)).setText(allOrder.getClassName());
        ((TextView) helper.getView(R.id.order_proname)).setText(allOrder.getProName());
        ((TextView) helper.getView(R.id.order_proman)).setText(allOrder.getUserName());
        ((TextView) helper.getView(R.id.order_promobile)).setText(allOrder.getPhoneNumber());
        ((TextView) helper.getView(R.id.order_commission)).setText(allOrder.getReturnMoney());
        ((TextView) helper.getView(R.id.order_status)).setText(allOrder.getOrderStatus());
        ((TextView) helper.getView(R.id.order_remark)).setText(allOrder.getRemark());
        ((TextView) helper.getView(R.id.order_progress)).setText(allOrder.getShipRemark());
        ((TextView) helper.getView(R.id.order_time)).setText(allOrder.getCreatetime());
        ((TextView) helper.getView(R.id.order_delete)).setOnClickListener(new OrderDeleteClickListener(this));
    }

    public OrderListAdapter() {
        // The null data list makes BaseQuickAdapter start from its own empty list, which later
        // responses append to.
        super(R.layout.item_order_list, null);
        new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Toast.makeText(contextOf(OrderListAdapter.this), "删除", Toast.LENGTH_SHORT).show();
                Log.d("HXHG", "onClick");
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
            }
        };
    }

    /**
     * Static accessor for the adapter's mContext, used by the anonymous span inside the
     * constructor.
     */
    public static Context contextOf(OrderListAdapter adapter) {
        return adapter.mContext;
    }

}
