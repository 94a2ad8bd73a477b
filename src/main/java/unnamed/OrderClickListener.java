/*
 * Handles clicks on the two action buttons of an order row. kind picks the behaviour, and delegate
 * and holder are cast to OrderItemDelegate and ViewHolder only when the click happens. The
 * button's current label decides what happens. On the refund button, the in-progress label shows a
 * toast and the contact dialog; any other label bundles the order id and order item and opens the
 * refund route. On the other button, the pay-now label starts the WeChat path with the stored
 * phone number, and the confirm-receipt label confirms the order.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.core.PrefsHelper;
import app.order.ui.OrderItemDelegate;
import app.route.RouteNavigator;
import ui.item.ViewHolder;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import kotlin.jvm.internal.Intrinsics;
import org.devio.as.proj.main.R;
import org.devio.as.proj.main.order.MyOrderActivity;

public final class OrderClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value other than 0 or 1 reaches the final throw null,
     * which throws a NullPointerException.
     */
    public final int kind;
    public final Object delegate;
    public final Object holder;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        // 0: refund button, 1: pay / confirm receipt button
        if (kind == 0) {
            // The refund button's text acts as the refund state. While it reads the in-progress
            // label, no new refund screen is opened and the user is sent to the contact dialog
            // instead.
            TextView refundButton = (TextView) ((ViewHolder) this.holder).containerView.findViewById(R.id.tv_refund);
            Intrinsics.checkExpressionValueIsNotNull(refundButton, "holder.tv_refund");
            if (Intrinsics.areEqual(refundButton.getText(), "申请中")) {
                Toast.makeText(((OrderItemDelegate) this.delegate).context, "退款申请中！", Toast.LENGTH_SHORT).show();
                OrderItemDelegate orderItemDelegate = (OrderItemDelegate) this.delegate;
                View itemView = ((ViewHolder) this.holder).itemView;
                Intrinsics.checkExpressionValueIsNotNull(itemView, "holder.itemView");
                Context context = itemView.getContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "holder.itemView.context");
                orderItemDelegate.showContactDialog(context);
                return;
            }
            Bundle bundle = new Bundle();
            // The refund screen receives the id as a plain string and the whole order item as a
            // Serializable under goodsModel.
            bundle.putString("orderId", ((OrderItemDelegate) this.delegate).orderItem.getOrderId());
            bundle.putSerializable("goodsModel", ((OrderItemDelegate) this.delegate).orderItem);
            MyOrderActivity myOrderActivity = ((OrderItemDelegate) this.delegate).activity;
            RouteNavigator.RouteTarget routeTarget = RouteNavigator.RouteTarget.ORDER_REFUND;
            if (routeTarget != null) {
                Postcard postcard = ARouter.getInstance().build(routeTarget.path).with(bundle);
                // A null activity fails the instanceof test and takes plain navigation. An
                // Activity gets request code 1, so ARouter starts the refund screen for a result
                // delivered back to that activity.
                if (!(myOrderActivity instanceof Activity)) {
                    postcard.navigation(myOrderActivity);
                    return;
                } else {
                    postcard.navigation(myOrderActivity, 1);
                    return;
                }
            } else {
                Intrinsics.checkNotNullParameter(routeTarget, "destination");
                throw null;
            }
        } else if (kind == 1) {
            TextView okButton = (TextView) ((ViewHolder) this.holder).containerView.findViewById(R.id.tv_ok);
            Intrinsics.checkExpressionValueIsNotNull(okButton, "holder.tv_ok");
            if (okButton.getText().equals("立即付款")) {
                // With no stored phone number, the pay-now click does nothing.
                String phoneNumber = PrefsHelper.INSTANCE.getString("local_phonenumber");
                if (phoneNumber != null) {
                    ((OrderItemDelegate) this.delegate).loginWechat(phoneNumber, ((OrderItemDelegate) this.delegate).orderItem.getOrderId());
                }
            }
            // tv_ok is looked up and compared again as a separate check rather than an else-if. A
            // label that matches neither text does nothing.
            TextView okButtonAfterPay = (TextView) ((ViewHolder) this.holder).containerView.findViewById(R.id.tv_ok);
            Intrinsics.checkExpressionValueIsNotNull(okButtonAfterPay, "holder.tv_ok");
            if (okButtonAfterPay.getText().equals("确认收货")) {
                ((OrderItemDelegate) this.delegate).confirmReceipt(((OrderItemDelegate) this.delegate).orderItem.getOrderId());
            }
        } else {
            throw null;
        }
    }

    public OrderClickListener(int kind, Object delegate, Object holder) {
        this.kind = kind;
        this.delegate = delegate;
        this.holder = holder;
    }
}
