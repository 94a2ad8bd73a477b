/*
 * Submits a refund reason for the order held by a RefundOrderActivity. A click reads the reason
 * field and rejects empty input with a toast. Otherwise it reuses or lazily creates the activity's
 * loading dialog, shows it as non-cancelable, and sends the order id and reason through
 * OrderApi.submitReturnReason. On any response it posts an OrderRefreshEvent, hides the dialog,
 * shows a toast and closes the activity; on a transport failure it only hides the dialog.
 */
package app.order.list;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import org.devio.as.proj.main.R;
import org.devio.as.proj.main.model.Msg;
import org.devio.as.proj.main.order.myorder.RefundOrderActivity;
import app.core.ToastHelper;
import app.net.call.Callback;
import app.net.call.Response;
import app.network.ApiClient;
import app.net.api.OrderApi;
import v.a.a.a.b.spare.OrderRefreshEvent;
import app.ui.dialog.LoadingDialog;
import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.internal.Intrinsics;

/**
 * 申请退款的按钮点击
 */
public final class RefundSubmitClickListener implements View.OnClickListener {
    /**
     * Supplies the reason field, the order id and the shared loading dialog, and is the screen
     * finished after a response.
     */
    public final RefundOrderActivity activity;

    @Override
    public final void onClick(View view) {
        // 判断空字符
        String reason = ((EditText) activity.findCachedView(R.id.ed_reason)).getText().toString();
        // TextUtils.isEmpty only catches a zero-length string, so a reason made only of spaces is
        // still submitted.
        if (TextUtils.isEmpty(reason)) {
            Toast.makeText(activity, "请输入退款理由！", Toast.LENGTH_SHORT).show();
        } else {
            // 加载框
            if (activity.getLoadingDialog() == null) {
                // The dialog is stored on the activity, so later clicks reuse this one instance
                // instead of creating another.
                activity.setLoadingDialog(new LoadingDialog(activity));
                final LoadingDialog createdDialog = activity.getLoadingDialog();
                if (createdDialog != null) {
                    // 加载框的布局资源
                    createdDialog.contentView = ToastHelper.inflate(activity, R.layout.loading_dialog);
                }
            }

            final LoadingDialog cancelDialog = activity.getLoadingDialog();
            if (cancelDialog != null) {
                // Marked non-cancelable while the request is pending; only the callbacks below
                // dismiss it.
                cancelDialog.cancelable = false;
            }

            final LoadingDialog showDialog = activity.getLoadingDialog();
            if (showDialog != null) {
                showDialog.show();
            }

            // 接口请求
            ApiClient.instance.createService(OrderApi.class).submitReturnReason(activity.orderId, reason).enqueue(new Callback<Msg>() {
                @Override
                public void onResponse(Response<Msg> response) {
                    if (response == null) {
                        Intrinsics.checkNotNullParameter(response, "response");
                        throw null;
                    } else {
                        // 发送事件
                        EventBus.getDefault().post(new OrderRefreshEvent());
                        final LoadingDialog loadingDialog = activity.getLoadingDialog();
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }

                        // The refresh event above is posted before the code is checked, so order
                        // lists reload even when the refund is rejected.
                        if (response.code == 200) {
                            Toast.makeText(activity, "申请退款成功！", Toast.LENGTH_SHORT).show();
                        }

                        if (response.code != 200) {
                            // For any code other than 200, the server's reason text is shown
                            // instead of the success message.
                            Toast.makeText(activity, response.reason, Toast.LENGTH_SHORT).show();
                        }
                        // The activity closes after both outcomes, so a rejected request has to be
                        // started again from a new screen.
                        activity.finish();
                    }
                }

                @Override
                public void onFailed(Throwable throwable) {
                    if (throwable == null) {
                        Intrinsics.checkNotNullParameter(throwable, "throwable");
                        throw null;
                    } else {
                        final LoadingDialog loadingDialog = activity.getLoadingDialog();
                        // A failure shows no toast and leaves the activity open, so the typed
                        // reason stays in place for another try.
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }

                    }
                }
            });

        }
    }

    public RefundSubmitClickListener(RefundOrderActivity activity) {
        this.activity = activity;
    }
}
