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
import org.devio.as.proj.main.model.MyOrderBean;
import org.devio.as.proj.main.model.MyOrderBeanItem;

/**
 * Asks for confirmation, then opens a support chat as the stored visitor. It sends four text
 * messages describing the order to request a refund.
 */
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
                         String storedVisitorId = PrefsHelper.INSTANCE.getString("single_visitorID10439601");

                        // String.valueOf gives the text "null" when the stored value is null.
                        String visitorId = String.valueOf(storedVisitorId);
                        ChatConfig config = ChatClient.INSTANCE.createConfig("YOUR_CHAT_SITE_ID", visitorId);
                        String userName = PrefsHelper.INSTANCE.getString("local_username");
                        config.visitor.setName(userName);
                        String phoneNum =  PrefsHelper.INSTANCE.getString("local_phonenumber");
                        config.visitor.setPhone(phoneNum);
                        config.visitor.setNotes("乐淘商城");
                        // Name, phone and notes are all set before start.
                        config.start();
                        List<WebProphetMessage> messages = new ArrayList();
                        WebProphetMessage msg1 = new WebProphetMessage();
                        StringBuilder builder1= new StringBuilder("退款申请：") ;
                       MyOrderBeanItem item = orderDetail.orderItem;
                        // Name and image come only from the first entry of the order's bean list,
                        // so that list needs at least one entry.
                        String data = ((MyOrderBean) (item!=null?item.getMyOrderBeanList():null).get(0)).getBranName();
                        builder1.append(data);
                        msg1.setMsg(builder1.toString());


                        MyOrderBeanItem item2=orderDetail.orderItem;
                        String img=((MyOrderBean) (item2!=null?item2.getMyOrderBeanList():null).get(0)).getProImg();
                        msg1.setImg(img);
                        String container = "1";
                        // All four messages are sent with type "1".
                        msg1.setType(container);

                        WebProphetMessage msg2 = new WebProphetMessage();
                       StringBuilder builder2 = new StringBuilder("退款商品价格：");
                        MyOrderBeanItem orderItem = orderDetail.orderItem;

                        // A null order item appends the text "null", because StringBuilder.append
                        // does that for a null String.
                        String data2 =(orderItem!=null?orderItem.getAllMoney():null);

                        builder2.append(data2);
                        String container2 = builder2.toString();
                        msg2.setMsg(container2);
                        String container3 = "1";
                        msg2.setType(container3);

                        WebProphetMessage msg3 = new WebProphetMessage();
                       StringBuilder builder3   = new StringBuilder("退款商品数量：");
                        MyOrderBeanItem  orderItem3 = orderDetail.orderItem;

                        String data3 = (orderItem3!=null?orderItem3.getProNum():null);

                        builder3.append(data3);
                        String container4 = builder3.toString();
                        msg3.setMsg(container4);
                        String container5 = "1";
                        msg3.setType(container5);

                        WebProphetMessage msg4 = new WebProphetMessage();
                         StringBuilder builder8 = new StringBuilder("退款商品订单号：");
                        MyOrderBeanItem  orderItem9 = orderDetail.orderItem;

                        String data5 =(orderItem9!=null?orderItem9.getOrderId():null);

                        builder8.append(data5);
                        String container6 = builder8.toString();
                        msg4.setMsg(container6);
                        String placeholder7 = "1";
                        msg4.setType(placeholder7);
                        // The list order sets the message order: product, price, quantity, order
                        // id.
                        messages.add(msg1);
                        messages.add(msg2);
                        messages.add(msg3);
                        messages.add(msg4);
                        // Uses the same site id as createConfig. NoOpCallback means completion is
                        // not observed.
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
