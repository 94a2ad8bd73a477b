package org.devio.as.proj.main.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.javen205.jpay.JPay;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import org.devio.as.proj.main.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shopserver.ShopServer;
import support.AppTest;
import support.Orders;
import support.Shop;
import support.Started;
import support.Views;

@RunWith(RobolectricTestRunner.class)
public class OrderBuyActivityTest extends AppTest {
    @Test
    public void buyingOrdersTheQuantitySignsInPaysAndOpensAllOrders() {
        ShopServer server = Shop.server();
        Shop.register("13800000061");
        HashMap<String, Object> profile = new HashMap<>();
        profile.put("openid", "openid-61");
        profile.put("unionid", "unionid-61");
        profile.put("nickname", "小明");
        Platform.signInProfile = profile;
        JPay.payResult = true;
        Bundle extras = new Bundle();
        extras.putString("ordersortid", "1001");
        extras.putString("prostandard", "中杯拿铁");
        extras.putString("proIds", "星巴克");
        extras.putString("brandname", "星巴克");
        extras.putInt("num", 1);
        extras.putFloat("money", 25f);
        OrderBuyActivity activity = Robolectric.buildActivity(OrderBuyActivity.class, Orders.route("/order/buy", extras)).setup().get();
        View screen = activity.getWindow().getDecorView();
        Shop.idleUntil(() -> Views.find(screen, "中杯拿铁") != null);

        screen.findViewById(R.id.ln_add).performClick();
        assertEquals("50.0", Views.texts(screen.findViewById(R.id.ln_pay_bar)).get(1));
        screen.findViewById(R.id.tv_upload).performClick();
        Intent myOrders = Started.intent(activity);

        String orderId = server.orderIds("13800000061").get(0);
        assertTrue(server.requests.stream().anyMatch(r -> r.contains("order/generate") && r.contains("money=50.0")
                && r.contains("buyNum=2") && r.contains("proIds=星巴克/星巴克") && r.contains("proIdsStandardName=中杯拿铁/中杯拿铁")));
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("POST user/wechat") && r.contains("nickname=小明")));
        assertTrue(server.requests.contains("POST order/wxpay phone=13800000061&orderId=" + orderId + "&openId=openid-61"));
        assertEquals("全部", myOrders.getStringExtra("tab"));
        assertTrue(activity.isFinishing());

        // WeChat Pay tells the shop; My orders then shows the order paid
        server.markPaid(orderId);
        View orders = Robolectric.buildActivity(MyOrderActivity.class, myOrders).setup().get().getWindow().getDecorView();
        Shop.idleUntil(() -> Views.find(orders, "订单编号：" + orderId) != null);
        assertTrue(Views.texts(orders).contains("待发货"));
    }
}
