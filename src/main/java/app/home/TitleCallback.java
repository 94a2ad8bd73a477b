/*
 * Passes the category request's result to its fragment. A successful response with a non-null body
 * goes through applyTitles. An unsuccessful response, a null body or a failure sets the items to
 * null.
 */
package app.home;

import java.util.List;

import app.net.call.Callback;
import app.net.call.Response;

public final class TitleCallback implements Callback {
    public final CategoryFragment fragment;

    public TitleCallback(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Response response) {
        if (response.isSuccessful()) {
            Object body = response.body;
            if (body != null) {
                CategoryFragment.applyTitles(this.fragment, (List)body);
                return;
            }
        }

        this.fragment.setItems(null);
    }

    @Override
    public void onFailed(Throwable throwable) {
        this.fragment.setItems(null);
    }
}
