/*
 * When an order's consult action is clicked, shows the host's loading dialog and asks HomeApi for
 * the card secrets of that order, keyed by the stored phone number. A non-empty list routes to the
 * card-secret screen with the order id. An unsuccessful response or an empty list instead shows a
 * dialog whose confirm button opens a customer-service chat preloaded with the order's brand,
 * image, price and quantity. The loading dialog is kept on the OrderItemDelegate, so it is created
 * once and then reused.
 */
package app.order.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.weblibrary.Bean.WebProphetMessage;

import java.util.ArrayList;
import java.util.List;

import app.core.PrefsHelper;
import app.core.ToastHelper;
import app.net.call.Callback;
import app.net.call.Response;
import app.network.ApiClient;
import app.net.api.HomeApi;
import app.route.RouteNavigator;
import app.chat.ChatClient;
import app.chat.ChatConfig;
import app.ui.dialog.LoadingDialog;
import kotlin.jvm.internal.Intrinsics;
import org.devio.as.proj.main.R;
import org.devio.as.proj.main.model.CardSecret;
import org.devio.as.proj.main.model.MyOrderBeanItem;
import org.devio.as.proj.main.order.MyOrderActivity;

public final class ConsultClickListener implements View.OnClickListener {
    /**
     * Provides the activity, the context, the order item and the shared loading dialog.
     */
    public final OrderItemDelegate host;

    @Override
    public final void onClick(View view) {
        // Created lazily and stored on the host, so later clicks reuse the same dialog.
        if (host.loadingDialog == null) {
            host.loadingDialog = new LoadingDialog(host.activity);
            final LoadingDialog createdDialog = host.loadingDialog;
            if (createdDialog != null) {
                // 加载框的布局资源
                createdDialog.contentView = ToastHelper.inflate(host.activity, R.layout.loading_dialog);
            }
        }

        final LoadingDialog cancelDialog = host.loadingDialog;
        if (cancelDialog != null) {
            // Kept non-cancelable while the request is pending; the response and failure callbacks
            // and the missing-phone branch are what close it.
            cancelDialog.cancelable = false;
        }

        final LoadingDialog showDialog = host.loadingDialog;
        if (showDialog != null) {
            showDialog.show();
        }

        // The phone number identifies the user to the card-secret API; without one no request is
        // sent.
        String phone = PrefsHelper.INSTANCE.getString("local_phonenumber");
        if (phone != null) {
            ApiClient.instance.createService(HomeApi.class).getCardSecrets(phone, host.orderItem.getOrderId()).enqueue(new Callback<List<CardSecret>>() {
                @Override
                public void onResponse(Response response) {
                    if (response == null) {
                        Intrinsics.checkNotNullParameter(response, "response");
                        throw null;
                    } else {
                        // The loader is dismissed before branching, so the route and the dialog
                        // paths both start with it gone.
                        final LoadingDialog loadingDialog = host.loadingDialog;
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        List cards;
                        if (response.isSuccessful()) {
                            // 判空
                            List<CardSecret> body = (List) response.body;
                            // A null body counts as an empty list, so it leads to the
                            // customer-service dialog instead of failing.
                            cards = body != null ? body : new ArrayList<CardSecret>();

                            // Only this branch returns early; every other response falls through
                            // to the dialog built below.
                            if (!cards.isEmpty()) { // 空列表跳转个毛毛，请人家客服
                                final Bundle extras = new Bundle();
                                extras.putString("orderId", host.orderItem.getOrderId());
                                final MyOrderActivity context = host.activity;

                                RouteNavigator.RouteTarget target = RouteNavigator.RouteTarget.CARD_SECRET;
                                if (target == null) {
                                    Intrinsics.checkNotNullParameter(target, "destination");
                                    throw null;
                                } else {
                                    Postcard postcard = ARouter.getInstance().build(target.path).with(extras);
                                    // An Activity context navigates with request code 1 so a
                                    // result can come back to it; any other context navigates
                                    // without a request code.
                                    if (!(context instanceof Activity)) {
                                        postcard.navigation(context);
                                        return;
                                    }

                                    postcard.navigation(context, 1);
                                    return;
                                }
                            }
                        }
                        // Reached for unsuccessful responses, null bodies and empty card lists
                        // alike.
                        AlertDialog.Builder builder = new AlertDialog.Builder(host.activity);
                        builder.setTitle("联系客服");
                        builder.setMessage("商品为非卡券类商品需要联系客服获取二维码！");
                        // 取消按钮
                        DialogInterface.OnClickListener buttonListener = (new DismissClickListener());
                        // The cancel button only dismisses the dialog.
                        builder.setNegativeButton("取消", buttonListener);
                        // 确定按钮
                        buttonListener = (new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                String storedVisitorId = PrefsHelper.INSTANCE.getString("single_visitorID10439601");
                                // A missing visitor id is not skipped here: String.valueOf turns
                                // null into the text "null", and the session is started with it.
                                final String visitorId = String.valueOf(storedVisitorId);
                                ChatConfig chatConfig = ChatClient.createConfig("YOUR_CHAT_APP_ID", visitorId);
                                // 传参给当前客服的名片
                                String userInfo = PrefsHelper.INSTANCE.getString("local_username");
                                chatConfig.visitor.setName(userInfo);
                                userInfo = PrefsHelper.INSTANCE.getString("local_phonenumber");
                                chatConfig.visitor.setPhone(userInfo);

                                chatConfig.visitor.setNotes("星光优选");
                                chatConfig.start();
                                WebProphetMessage specMessage = new WebProphetMessage();
                                StringBuilder builder = new StringBuilder("咨询商品规格：");
                                MyOrderBeanItem orderItem;
                                orderItem = host.orderItem;
                                // Brand and image come from the first product only, so the order's
                                // product list must hold at least one entry, or get(0) throws.
                                specMessage.setMsg(builder.append(orderItem.getMyOrderBeanList().get(0).getBranName()).toString());
                                orderItem = host.orderItem;
                                specMessage.setImg(orderItem.getMyOrderBeanList().get(0).getProImg());
                                specMessage.setType("1");
                                WebProphetMessage priceMessage = new WebProphetMessage();
                                builder = new StringBuilder("商品价格：");
                                orderItem = host.orderItem;
                                priceMessage.setMsg(builder.append(orderItem != null ? orderItem.getAllMoney() : null).toString());
                                priceMessage.setType("1");
                                WebProphetMessage countMessage = new WebProphetMessage();
                                builder = new StringBuilder("购买数量：");
                                orderItem = host.orderItem;
                                countMessage.setMsg(builder.append(orderItem != null ? orderItem.getProNum() : null).toString());
                                countMessage.setType("1");
                                // The three messages are sent in this order, spec then price then
                                // quantity, each with type "1".
                                List<WebProphetMessage> messages = (new ArrayList<>());
                                messages.add(specMessage);
                                messages.add(priceMessage);
                                messages.add(countMessage);
                                // The chat opens from host.context, while the card-secret route
                                // above uses host.activity.
                                ChatClient.openChat("YOUR_CHAT_APP_ID", "1", "", host.context, messages, EmptyCallback.instance);
                            }
                        });

                        builder.setPositiveButton("确定", buttonListener);
                        Dialog dialog = builder.create();
                        Intrinsics.checkExpressionValueIsNotNull(dialog, "AlertDialog.Builder(acti…              }).create()");
                        dialog.show();
                    }
                }

                @Override
                public void onFailed(Throwable throwable) {
                    if (throwable == null) {
                        Intrinsics.checkNotNullParameter(throwable, "throwable");
                        throw null;
                    }
                    // A failed request closes the loading dialog and says so.
                    if (host.loadingDialog != null) {
                        host.loadingDialog.dismiss();
                    }
                    // The toast joins the text_fail string with the exception's message.
                    Toast.makeText(host.activity, host.activity.getString(R.string.text_fail) + throwable.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else if (showDialog != null) {
            // Without a stored phone number no request is sent, so the dialog closes at once.
            showDialog.dismiss();
        }
    }

    public ConsultClickListener(OrderItemDelegate host) {
        this.host = host;
    }
}
