/*
 * Receives the hot-recommend list for HotRecommendFragment. A successful reply with a body becomes
 * tabs through showTabsFrom, and an unsuccessful reply or a null body calls setItems(null). A
 * failed request also clears the items and logs under the DEMO tag.
 */
package app.goods.category;

import android.util.Log;

import java.util.List;

import org.devio.as.proj.main.model.HomeHotRecommentDaixia;

import app.net.call.Callback;
import app.net.call.Response;

public final class HotRecommendCallback implements Callback<List<HomeHotRecommentDaixia>> {

    public final HotRecommendFragment owner;

    @Override
    public void onResponse(Response<List<HomeHotRecommentDaixia>> response) {
        if (response.isSuccessful() && response.body != null) {
            HotRecommendFragment.showTabsFrom(this.owner, response.body);
        } else {
            this.owner.setItems(null);
        }
    }

    @Override
    public void onFailed(Throwable throwable) {
        this.owner.setItems(null);
        Log.d("DEMO", "[首页图片分类的点进去的商品列表]response.data===onFailed");
    }

    public HotRecommendCallback(HotRecommendFragment owner) {
        this.owner = owner;
    }
}
