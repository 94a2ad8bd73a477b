package app.home.goods;

import app.net.call.Callback;
import app.net.call.Response;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import org.devio.as.proj.main.model.WqyprivilegeclassicRight;

public final class RightsResponseCallback implements Callback {
    public final ProductDetailFragment activity;

    @Override
    public void onFailed(Throwable th) {
        if (th == null) {
            Intrinsics.checkNotNullParameter(th, "throwable");
            throw null;
        }
    }

    @Override
    public void onResponse(Response response) {
        if (response == null) {
            Intrinsics.checkNotNullParameter(response, "response");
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
                    // An empty rights list has no right at the position to load.
                    if (list2.isEmpty()) {
                        return;
                    }
                    Integer num = productDetailFragment.position;
                    if (num != null) {
                        productDetailFragment.loadStandards((WqyprivilegeclassicRight) list2.get(num.intValue()));
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
        }
    }

    public RightsResponseCallback(ProductDetailFragment productDetailFragment) {
        this.activity = productDetailFragment;
    }
}
