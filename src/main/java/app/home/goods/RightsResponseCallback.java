package app.home.goods;

import app.net.call.Callback;
import app.net.call.Response;
import java.util.List;
import org.devio.WqyprivilegeclassicRight;

public final class RightsResponseCallback implements Callback {
    public final ProductDetailFragment activity;

    @Override
    public void onFailed(Throwable th) {
        if (th == null) {
            q.n.c.d.a("throwable");
            throw null;
        }
    }

    @Override
    public void onResponse(Response response) {
        if (response == null) {
            q.n.c.d.a("response");
            throw null;
        } else if (response.isSuccessful()) {
            Object data = response.body;
            if (data != null) {
                List<WqyprivilegeclassicRight> list = (List) data;
                if (!(list == null || list.isEmpty())) {
                    ProductDetailFragment.relayTabs(this.activity, list);
                }
                ProductDetailFragment productDetailFragment = this.activity;
                Object data2 = response.body;
                if (data2 != null) {
                    List list2 = (List) data2;
                    Integer num = productDetailFragment.position;
                    if (num != null) {
                        productDetailFragment.loadStandards((WqyprivilegeclassicRight) list2.get(num.intValue()));
                    } else {
                        q.n.c.d.a();
                        throw null;
                    }
                } else {
                    q.n.c.d.a();
                    throw null;
                }
            }
        }
    }

    public RightsResponseCallback(ProductDetailFragment productDetailFragment) {
        this.activity = productDetailFragment;
    }
}
