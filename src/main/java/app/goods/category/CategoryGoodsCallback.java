/*
 * Receives the goods list for one category. A successful reply with a body goes through
 * showGoodsFrom into the fragment. An unsuccessful reply, a null body or a failed request passes
 * null to setItems instead.
 */
package app.goods.category;

import java.util.List;

import org.devio.as.proj.main.model.HomeImgSortGoodsList;

import app.net.call.Callback;
import app.net.call.Response;

public final class CategoryGoodsCallback implements Callback<List<HomeImgSortGoodsList>> {
    public final CategoryGoodsFragment owner;

    @Override
    public void onResponse(Response<List<HomeImgSortGoodsList>> response) {
        if (response.isSuccessful() && response.body != null) {
            CategoryGoodsFragment.showGoodsFrom(this.owner, response.body);
        } else {
            this.owner.setItems(null);
        }
    }

    @Override
    public void onFailed(Throwable throwable) {
        this.owner.setItems(null);
    }

    public CategoryGoodsCallback(CategoryGoodsFragment owner) {
        this.owner = owner;
    }
}
