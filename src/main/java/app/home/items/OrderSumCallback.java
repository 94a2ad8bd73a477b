package app.home.items;

import java.util.List;

import app.net.call.Callback;
import app.net.call.Response;
import org.devio.as.proj.main.model.MyOrderBeanItem;

/**
 * Sums the return money and points over every order and shows both in one rebate dialog. Failures
 * and unsuccessful or empty-body responses pass null to setItems instead.
 */
public final class OrderSumCallback implements Callback {
    public final HomeFragment fragment;

    @Override
    public void onResponse(Response response) {
        if (response.isSuccessful()) {
            Object body = response.body;
            if (body != null) {
                List list = (List) body;
                Integer count;
                if (list != null) {
                    count = list.size();
                } else {
                    count = null;
                }
                // A non-empty list shows the dialog. An empty list returns without calling
                // setItems, unlike the failure paths below.
                if (count.intValue() > 0) {
                    float money = 0.0F;
                    int points = 0;
                    Object items = response.body;
                    for (MyOrderBeanItem item : (Iterable<MyOrderBeanItem>) items) {
                        money += item.getReturnMoney();
                        points += item.getReturnInteral();
                    }
                    fragment.showRebateDialog(money, points);
                    return;
                }
                return;
            }
        }
        fragment.setItems(null);
    }

    @Override
    public void onFailed(Throwable throwable) {
        fragment.setItems(null);
    }

    public OrderSumCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
