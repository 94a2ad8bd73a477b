/*
 * Handles a refund request for an order row held by an OrderItemDelegate: a click asks for
 * confirmation, and confirming starts a customer-service chat prefilled with four messages. The
 * visitor ID, user name and phone come from PrefsHelper. The messages carry the first product's
 * brand name and image, the order total, the quantity and the order ID, all taken from the
 * delegate's orderItem. Cancelling only dismisses the dialog.
 */
package app.order.ui;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.example.weblibrary.Bean.WebProphetMessage;

import java.util.ArrayList;
import java.util.List;

import app.chat.ChatConfig;
import app.chat.ChatClient;
import app.core.PrefsHelper;
import org.devio.as.proj.main.model.MyOrderBeanItem;

public final class RefundClickListener implements View.OnClickListener {

    public final OrderItemDelegate orderDetail;

    @Override
    public final void onClick(View view)
    {
        AlertDialog.Builder builder=new AlertDialog.Builder(orderDetail.activity);
            builder.setTitle("联系客服");
            builder.setMessage("确定联系客服申请退款?");
        builder.setPositiveButton(
                "确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                         // String.valueOf turns a null stored ID into the text "null" rather than
                         // null.
                         String storedVisitorId = PrefsHelper.INSTANCE.getString("single_visitorID10439601");

                        String visitorId = String.valueOf(storedVisitorId);
                        // start runs only after the visitor's name, phone and fixed notes are set
                        // on this config.
                        ChatConfig config = ChatClient.INSTANCE.createConfig("YOUR_CHAT_SITE_ID", visitorId);
                        String userName = PrefsHelper.INSTANCE.getString("local_username");
                        config.visitor.setName(userName);
                        String phoneNum =  PrefsHelper.INSTANCE.getString("local_phonenumber");
                        config.visitor.setPhone(phoneNum);
                        config.visitor.setNotes("乐淘商城");
                        config.start();
                        List<WebProphetMessage> messages = new ArrayList();
                        WebProphetMessage productMessage = new WebProphetMessage();
                        StringBuilder productBuilder= new StringBuilder("退款申请：") ;
                       MyOrderBeanItem item = orderDetail.orderItem;
                        // orderItem and its product list must exist and be non-empty, since get(0)
                        // is called on the result directly; only the first product is used.
                        String brandName = (item!=null?item.getMyOrderBeanList():null).get(0).getBranName();
                        productBuilder.append(brandName);
                        productMessage.setMsg(productBuilder.toString());


                        MyOrderBeanItem imageItem=orderDetail.orderItem;
                        String img=(imageItem!=null?imageItem.getMyOrderBeanList():null).get(0).getProImg();
                        productMessage.setImg(img);
                        // Every message here gets type "1"; this first one also carries the
                        // product image.
                        productMessage.setType("1");

                        WebProphetMessage priceMessage = new WebProphetMessage();
                       StringBuilder priceBuilder = new StringBuilder("退款商品价格：");
                        MyOrderBeanItem orderItem = orderDetail.orderItem;

                        // A null orderItem yields null here, which StringBuilder.append writes as
                        // the text "null".
                        String price =(orderItem!=null?orderItem.getAllMoney():null);

                        priceBuilder.append(price);
                        priceMessage.setMsg(priceBuilder.toString());
                        priceMessage.setType("1");

                        WebProphetMessage countMessage = new WebProphetMessage();
                       StringBuilder countBuilder   = new StringBuilder("退款商品数量：");
                        MyOrderBeanItem  countItem = orderDetail.orderItem;

                        String count = (countItem!=null?countItem.getProNum():null);

                        countBuilder.append(count);
                        countMessage.setMsg(countBuilder.toString());
                        countMessage.setType("1");

                        WebProphetMessage orderIdMessage = new WebProphetMessage();
                         StringBuilder orderIdBuilder = new StringBuilder("退款商品订单号：");
                        MyOrderBeanItem  idItem = orderDetail.orderItem;

                        String orderId =(idItem!=null?idItem.getOrderId():null);

                        orderIdBuilder.append(orderId);
                        orderIdMessage.setMsg(orderIdBuilder.toString());
                        orderIdMessage.setType("1");
                        // Added as product, price, count, then order ID, which is the order in
                        // which they are handed to openChat.
                        messages.add(productMessage);
                        messages.add(priceMessage);
                        messages.add(countMessage);
                        messages.add(orderIdMessage);
                        // Opened with the same site ID as the config, the delegate's context and
                        // NoOpCallback, so the chat's click callback does nothing.
                        ChatClient.INSTANCE.openChat("YOUR_CHAT_SITE_ID",
                                "1","",
                                 orderDetail.context,
                                messages,
                                 NoOpCallback.INSTANCE);
                    }
                });
            builder.setNegativeButton("取消", new RefundDismissListener());

            builder.create().show();
        }


    public RefundClickListener(OrderItemDelegate orderDetail)
    {
        this.orderDetail = orderDetail;
    }
}
