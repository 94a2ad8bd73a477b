/*
 * Writes the hot-recommend notice content into HotRecommendFragment's tv_notice_daixia view. An
 * unsuccessful reply, a null body or a failed request calls setItems(null) on the fragment
 * instead.
 */
package app.goods.category;

import android.util.Log;
import android.widget.TextView;

import org.devio.as.proj.main.R;
import org.devio.as.proj.main.model.HomeHotRecommentNotice;

import app.net.call.Callback;
import app.net.call.Response;

public final class NoticeCallback implements Callback<HomeHotRecommentNotice> {
    public final HotRecommendFragment owner;

    @Override
    public void onResponse(Response<HomeHotRecommentNotice> response) {
        Log.d("DEMO", "response.successful()====" + response.isSuccessful());

        // Any exception thrown while checking the reply or setting the text is caught and dropped,
        // after the success flag has been logged.
        try {
            if (!response.isSuccessful() || response.body == null) {
                owner.setItems(null);
                return;
            }
            // findCachedView gives null once the fragment's view is gone, for example when the
            // reply arrives after onDestroyView, so the text is not set.
            if (((TextView) owner.findCachedView(R.id.tv_notice_daixia)) == null) {
                return;
            }
            ((TextView) owner.findCachedView(R.id.tv_notice_daixia)).setText(response.body.getContent());
        } catch (Exception e) {
            // failures while showing the notice are ignored
        }
    }

    @Override
    public void onFailed(Throwable throwable) {
        owner.setItems(null);
    }

    public NoticeCallback(HotRecommendFragment owner) {
        this.owner = owner;
    }
}
