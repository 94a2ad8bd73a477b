package support;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;

import org.robolectric.RuntimeEnvironment;

import app.net.api.OrderApi;
import app.network.ApiClient;
import shopserver.ShopServer;

/**
 * Orders in the shop stand-in, and the order screens opened through the app's router.
 */
public final class Orders {
    /**
     * A Starbucks latte ordered through the app's order call, then moved on to status as WeChat
     * Pay (paid), the shop (shipped) and the app's own calls (received, refund asked) do.
     */
    public static String place(String phone, String status) {
        ShopServer server = Shop.server();
        OrderApi api = ApiClient.createService(OrderApi.class);
        String orderId = Shop.await(api.generateOrder("", 25f, phone, "1", "星巴克", "中杯拿铁", "星巴克", "", 0f)).body.getOrderid();
        if (!status.equals("待付款")) {
            server.markPaid(orderId);
        }
        if (status.equals("待收货") || status.equals("已完成")) {
            server.ship(orderId);
        }
        if (status.equals("已完成")) {
            Shop.await(api.confirmReceipt(orderId));
        }
        if (status.equals("申请中")) {
            Shop.await(api.submitReturnReason(orderId, "不想要了"));
        }
        return orderId;
    }

    /** The Intent the app's router starts for path with these extras. */
    public static Intent route(String path, Bundle extras) {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build(path).with(extras).navigation(app);
        return Started.intent(app);
    }
}
