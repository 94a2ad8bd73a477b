/*
 * Handles the network reply that carries the sort list for a product detail screen. A successful,
 * non-empty list is first rendered as sort tabs on the fragment. Then the goods for the sort at
 * the fragment's current position are loaded, so the tabs exist before that load starts.
 */
package app.goods.standard;

import java.util.Collection;
import java.util.List;

import app.net.call.Callback;
import app.net.call.Response;

import org.devio.as.proj.main.model.HomeImgSortGoodsList;

import kotlin.jvm.internal.Intrinsics;

public final class GoodsResponseCallback implements Callback {
    public final ProductDetailFragment fragment;

    public GoodsResponseCallback(String bigClassic, ProductDetailFragment productDetailFragment) {
        this.fragment = productDetailFragment;
    }

    @Override
    public void onFailed(Throwable throwable) {
        // A null throwable throws at once; any other failure leaves the fragment unchanged.
        if (throwable == null) {
            Intrinsics.checkNotNullParameter(throwable, "throwable");
            throw null;
        }
    }

    @Override
    public void onResponse(Response response) {
        if (response == null) {
            Intrinsics.checkNotNullParameter(response, "response");
            throw null;
        }
        if (response.isSuccessful() && response.body != null && response.isSuccessful()) {
            Object body = response.body;
            if (body == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // An empty list skips both rendering and loading, so no tabs are built.
            if (!((Collection) body).isEmpty()) {
                Object body1 = response.body;
                if (body1 == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                ProductDetailFragment.renderSortTabs(this.fragment, (List) body1);
                ProductDetailFragment productDetailFragment = this.fragment;
                Object body2 = response.body;
                if (body2 == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                List sorts = (List) body2;
                // position must be set and must lie inside the list. For example, position 2 with
                // three sorts loads the third one, while position 3 would throw.
                Integer position = productDetailFragment.position;
                if (position == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                productDetailFragment.loadSortGoods((HomeImgSortGoodsList) sorts.get(position.intValue()));
            }
        }
    }
}
