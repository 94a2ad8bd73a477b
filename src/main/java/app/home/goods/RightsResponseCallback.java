/*
 * Handles the reply to a rights request for a ProductDetailFragment. A successful reply whose body
 * is a non-empty list of WqyprivilegeclassicRight is first relayed to the fragment's tabs. The
 * right at the fragment's stored position is then passed to loadStandards, so the fragment's
 * position must be set before the reply arrives.
 */
package app.home.goods;

import app.net.call.Callback;
import app.net.call.Response;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import org.devio.as.proj.main.model.WqyprivilegeclassicRight;

public final class RightsResponseCallback implements Callback {
    public final ProductDetailFragment fragment;

    @Override
    public void onFailed(Throwable throwable) {
        if (throwable == null) {
            Intrinsics.checkNotNullParameter(throwable, "throwable");
            throw null;
        }
    }

    /**
     * An unsuccessful reply or a null body returns without touching the fragment, and a body that
     * isn't a list fails the cast with ClassCastException.
     */
    @Override
    public void onResponse(Response response) {
        if (response == null) {
            Intrinsics.checkNotNullParameter(response, "response");
            throw null;
        } else if (response.isSuccessful()) {
            Object body = response.body;
            if (body != null) {
                List<WqyprivilegeclassicRight> rights = (List) body;
                if (!(rights == null || rights.isEmpty())) {
                    ProductDetailFragment.relayTabs(this.fragment, rights);
                }
                ProductDetailFragment productDetailFragment = this.fragment;
                Object bodyAgain = response.body;
                if (bodyAgain != null) {
                    List rightsAgain = (List) bodyAgain;
                    // An empty rights list has no right at the position to load.
                    if (rightsAgain.isEmpty()) {
                        return;
                    }
                    // position indexes into the reply's list, so with three rights and position 2
                    // the third right is loaded; a position outside the list makes get throw.
                    Integer position = productDetailFragment.position;
                    if (position != null) {
                        productDetailFragment.loadStandards((WqyprivilegeclassicRight) rightsAgain.get(position.intValue()));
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
        this.fragment = productDetailFragment;
    }
}
