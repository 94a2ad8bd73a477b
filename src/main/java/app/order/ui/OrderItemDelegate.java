/*
 * Binds one order as a row of the order list and carries out the actions its buttons start.
 * onBindData fills the row from the order and its first product, then shows buttons and a
 * countdown by the exact status label, and hands this delegate to each click listener it sets.
 * Payment runs in two steps: a WeChat sign-in that yields an openid, then a request for pay
 * parameters that are passed to JPay. A confirmed receipt posts OrderRefreshEvent, which the order
 * list pages subscribe to and reload on.
 */
package app.order.ui;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.javen205.jpay.JPay;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;

import app.net.api.OrderApi;
import app.net.call.Callback;
import app.net.call.Response;
import app.network.ApiClient;
import app.ui.dialog.LoadingDialog;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import common.util.ImageLoader;
import org.devio.as.proj.main.R;
import org.devio.as.proj.main.model.Msg;
import org.devio.as.proj.main.model.MyOrderBean;
import org.devio.as.proj.main.model.MyOrderBeanItem;
import org.devio.as.proj.main.model.PayParam;
import org.devio.as.proj.main.order.MyOrderActivity;
import org.greenrobot.eventbus.EventBus;
import ui.item.ListItemWrapper;
import ui.item.ViewHolder;
import unnamed.OrderClickListener;
import v.a.a.a.b.spare.OrderRefreshEvent;

/**
 * One row of My orders: the order's first product, its money and status, and the buttons its
 * status offers (pay, confirm receipt, refund, card secrets, copy the order number).
 */
public final class OrderItemDelegate extends ListItemWrapper<MyOrderBeanItem, ViewHolder> {
    /** The time the shop takes to deliver a paid order, or to handle a refund request. */
    private static final long SERVICE_TIME = 24 * 3600 * 1000L;

    /**
     * Android context for JPay and for the error toast of confirmReceipt.
     */
    public final MyOrderActivity activity;
    public final MyOrderBeanItem orderItem;
    /** The row's context, set on bind. */
    public Context context;
    public LoadingDialog loadingDialog;

    public OrderItemDelegate(MyOrderActivity activity, MyOrderBeanItem orderItem, boolean flag) {
        super(orderItem);
        this.activity = activity;
        this.orderItem = orderItem;
    }

    @Override
    public int getItemLayoutRes() {
        return R.layout.item_my_order;
    }

    @Override
    public void onBindData(ViewHolder holder, int position) {
        context = holder.itemView.getContext();
        // Only the first product of the order is shown; the order must hold at least one, or
        // get(0) throws.
        MyOrderBean bean = orderItem.getMyOrderBeanList().get(0);
        // Status is compared below against exact labels; a label matching none hides consult,
        // refund, ok and the countdown.
        String status = orderItem.getStatus();
        ImageLoader.loadImage(holder.findView(R.id.img_pro), bean.getProImg());
        ((TextView) holder.findView(R.id.tv_title)).setText(bean.getProTitle());
        ((TextView) holder.findView(R.id.tv_comment)).setText(bean.getComment());
        ((TextView) holder.findView(R.id.tv_money)).setText("¥" + orderItem.getAllMoney());
        ((TextView) holder.findView(R.id.tv_num)).setText("x" + orderItem.getProNum());
        ((TextView) holder.findView(R.id.tv_order)).setText("订单编号：" + orderItem.getOrderId());
        ((TextView) holder.findView(R.id.tv_order_time)).setText("下单时间：" + orderItem.getCreatetime());
        ((TextView) holder.findView(R.id.tv_status)).setText(status);
        holder.findView(R.id.tv_copy).setOnClickListener(new CopyOrderClickListener(this, holder));

        View consult = holder.findView(R.id.tv_consult);
        // Consult shows only for 待收货 and 已完成; its listener is set either way.
        consult.setVisibility("待收货".equals(status) || "已完成".equals(status) ? View.VISIBLE : View.GONE);
        consult.setOnClickListener(new ConsultClickListener(this));

        TextView refund = holder.findView(R.id.tv_refund);
        // The refund button reads 申请中 while a request is pending, else 申请退款, and shows for 待发货,
        // 待收货 and 申请中.
        refund.setText("申请中".equals(status) ? "申请中" : "申请退款");
        refund.setVisibility("待发货".equals(status) || "待收货".equals(status) || "申请中".equals(status) ? View.VISIBLE : View.GONE);
        // Refund and ok share OrderClickListener; the first argument, 0 here and 1 for ok, tells
        // them apart.
        refund.setOnClickListener(new OrderClickListener(0, this, holder));

        TextView ok = holder.findView(R.id.tv_ok);
        // Ok reads 立即付款 for 待付款 and 确认收货 otherwise, and shows only in those two states.
        ok.setText("待付款".equals(status) ? "立即付款" : "确认收货");
        ok.setVisibility("待付款".equals(status) || "待收货".equals(status) ? View.VISIBLE : View.GONE);
        ok.setOnClickListener(new OrderClickListener(1, this, holder));

        // the time left to deliver a paid order or to handle a refund; a reused row stops the
        // countdown of the order it showed before
        TextView countdown = holder.findView(R.id.tv_refundtime);
        // Rows are recycled, so the tag ties the running timer to the view rather than the order;
        // without this cancel an earlier order's timer would keep running against this view.
        CountDownTimer previous = (CountDownTimer) countdown.getTag();
        if (previous != null) {
            previous.cancel();
        }
        CountDownTimer timer = null;
        if ("待发货".equals(status)) {
            // 待发货 counts down from buytime and 申请中 from refundtime, each ticking once per second.
            timer = new RechargeCountdownTimer(holder, null, timeLeft(orderItem.getBuytime()), DateUtils.SECOND_IN_MILLIS);
        } else if ("申请中".equals(status)) {
            timer = new RefundCountdownTimer(holder, null, timeLeft(orderItem.getRefundtime()), DateUtils.SECOND_IN_MILLIS);
        }
        // Null is stored when no timer runs, so the next bind finds nothing to cancel.
        countdown.setTag(timer);
        countdown.setVisibility(timer != null ? View.VISIBLE : View.GONE);
        if (timer != null) {
            timer.start();
        }
    }

    /**
     * Milliseconds left of the 24-hour window that starts at since, read as yyyy-MM-dd HH:mm:ss in
     * the China locale. Bought 10 hours ago: 86,400,000 minus 36,000,000 elapsed leaves 50,400,000
     * ms, or 14 hours. The result goes negative once the window has passed, and text that fails to
     * parse gives 0.
     */
    private static long timeLeft(String since) {
        try {
            long start = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(since).getTime();
            return start + SERVICE_TIME - System.currentTimeMillis();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** Asks whether to contact customer service about the refund under way. */
    public final void showContactDialog(Context context) {
        // Keeps the passed context in the field before running the refund listener with no view.
        this.context = context;
        new RefundClickListener(this).onClick(null);
    }

    /** Signs in with WeChat, then pays this order with WeChat Pay. */
    public final void loginWechat(final String phone, final String orderId) {
        // ShareSDK's WeChat platform; showUser(null) below asks for the signed-in user's profile,
        // which arrives in onComplete.
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> profile) {
                // Only a profile holding an openid goes on to payment; otherwise the flow ends
                // here.
                Object openid = profile != null ? profile.get("openid") : null;
                if (openid != null) {
                    requestPayment(phone, orderId, openid.toString());
                }
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
            }

            @Override
            public void onCancel(Platform platform, int action) {
            }
        });
        platform.showUser(null);
    }

    private void requestPayment(String phone, String orderId, String openId) {
        ApiClient.instance.createService(OrderApi.class).getWxPayParam(phone, orderId, openId).enqueue(new Callback<PayParam>() {
            @Override
            public void onResponse(Response<PayParam> response) {
                PayParam payParam = response.body;
                // A response without a body starts no payment.
                if (payParam != null) {
                    // The PayParam fields go to JPay in the order toWxPay takes them, with an
                    // OrderCallback built on this delegate as its callback.
                    JPay.getIntance(activity).toWxPay(payParam.getAppid(), "YOUR_PARTNER_ID", payParam.getPackageStr(),
                            payParam.getNonce_str(), payParam.getTimeStamp(), payParam.getSign(), new OrderCallback(OrderItemDelegate.this));
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
            }
        });
    }

    /** Tells the shop the goods arrived; the order tabs then load again. */
    public final void confirmReceipt(String orderId) {
        ApiClient.instance.createService(OrderApi.class).confirmReceipt(orderId).enqueue(new Callback<Msg>() {
            @Override
            public void onResponse(Response<Msg> response) {
                // Only code 200 counts as success and posts the refresh event; any other code
                // shows the response reason as a short toast.
                if (response.code == 200) {
                    EventBus.getDefault().post(new OrderRefreshEvent());
                } else {
                    Toast.makeText(activity, response.reason, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
            }
        });
    }
}
