/*
 * Shows the remaining refund-processing time on one row's tv_refundtime label, refreshed on each
 * tick, and switches the label to a delay notice when the countdown ends. The ref argument passed
 * to the constructor is dropped, and only the holder is kept.
 */
package app.order.ui;

import android.os.CountDownTimer;
import android.text.format.DateUtils;
import android.widget.TextView;

import org.devio.as.proj.main.R;
import ui.item.ViewHolder;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

/**
 * 退款的倒计时 退款延迟，联系客服处理
 */
public final class RefundCountdownTimer extends CountDownTimer {
    /**
     * The row whose tv_refundtime label is looked up and rewritten on each tick and when the
     * countdown finishes.
     */
    public final ViewHolder holder;

    @Override
    public void onTick(long millisUntilFinished) {
        long unit = DateUtils.DAY_IN_MILLIS;
        // Days are discarded by taking the remainder modulo DAY_IN_MILLIS. With 7,200,000 ms left
        // the label reads 2 hours 0 minutes 0 seconds, and 93,600,000 ms (1 day 2 hours) reads
        // exactly the same.
        long remaining = (millisUntilFinished - millisUntilFinished / unit * unit);
        unit = DateUtils.HOUR_IN_MILLIS;
        long hours = (remaining / unit);
        remaining = (remaining - unit * hours);
        unit = DateUtils.MINUTE_IN_MILLIS;
        long minutes = (remaining / unit);
        // Leftover milliseconds are truncated, so 59,999 ms shows as 0 minutes 59 seconds.
        long seconds = (remaining - unit * minutes) / DateUtils.SECOND_IN_MILLIS;
        TextView timeView = holder.itemView.findViewById(R.id.tv_refundtime);
        Intrinsics.checkExpressionValueIsNotNull(timeView, "holder.tv_refundtime");
        timeView.setText("客服处理中，剩余:" + hours + "小时 " + minutes + "分 " + seconds + "秒");
    }

    /**
     * When the time is up the label asks the user to contact customer service.
     */
    @Override
    public void onFinish() {
        TextView delayView = holder.itemView.findViewById(R.id.tv_refundtime);
        Intrinsics.checkExpressionValueIsNotNull(delayView, "holder.tv_refundtime");
        delayView.setText("退款延迟，联系客服处理！");
    }

    public RefundCountdownTimer(ViewHolder holder, Ref.ObjectRef ref, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.holder = holder;
    }
}
