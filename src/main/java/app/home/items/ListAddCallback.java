/*
 * Handles the hot-recommendation reply for HomeFragment. A successful, non-null body is wrapped in
 * a HotRecommendAdapter and appended to the host's cells. The whole cells list then goes to
 * setItems, and only after that does loadHomeTitles run. Unsuccessful responses and failures leave
 * the host untouched.
 */
package app.home.items;

import java.util.List;

import app.home.HotRecommendAdapter;
import app.net.call.Callback;
import app.net.call.Response;

import kotlin.jvm.internal.Intrinsics;

public final class ListAddCallback implements Callback {
    public final HomeFragment host;

    @Override
    public void onResponse(Response response) {
        if (response == null) {
            Intrinsics.checkNotNullParameter(response, "response");
            throw null;
        }

        List body = (List) response.body;

        if (response.isSuccessful() && body != null) {
            // Each successful reply appends one more cell, so repeating the request adds a second
            // recommendation cell.
            this.host.cells.add(new HotRecommendAdapter(body));
            this.host.setItems(this.host.cells);
            this.host.loadHomeTitles();
        }

    }

    @Override
    public void onFailed(Throwable throwable) {
        if (throwable == null) {
            Intrinsics.checkNotNullParameter(throwable, "throwable");
            throw null;
        }
    }

    public ListAddCallback(HomeFragment homeFragment) {
        this.host = homeFragment;
    }
}
