/*
 * Handles the left-list response for StarbarActivity: a successful, non-null body becomes the
 * activity's leftItems, fills its left adapter and then triggers the right-list request.
 */
package app.starbar;

import java.util.List;

import org.devio.as.proj.main.model.StartLeft;

import app.net.call.Callback;
import app.net.call.Response;

import kotlin.jvm.internal.Intrinsics;

public final class LeftDataCallback implements Callback {
    public final StarbarActivity host;

    @Override
    public void onResponse(Response response) {
        if (response == null) {
            Intrinsics.checkNotNullParameter(response, "response");
            throw null;
        } else {
            //过滤请求异常
            if (response.isSuccessful()) {
                Object body = response.body;

                if (body != null) {
                    StarbarActivity activity = this.host;
                    // The body is cast unchecked; loadRightItems runs only after the left adapter
                    // has these items and takes its section header names from them by index.
                    activity.leftItems = (List<StartLeft>) body;
                    List<StartLeft> items = activity.leftItems;
                    if (items != null) {
                        activity.leftAdapter.setNewData(items);
                        activity.loadRightItems(items);
                    }
                }
            }
        }
    }

    @Override
    public void onFailed(Throwable throwable) {
        // A failed request changes no state, so both lists keep their current contents.
        if (throwable == null) {
            Intrinsics.checkNotNullParameter(throwable, "throwable");
            throw null;
        }
    }

    public LeftDataCallback(StarbarActivity starbarActivity) {
        this.host = starbarActivity;
    }
}
