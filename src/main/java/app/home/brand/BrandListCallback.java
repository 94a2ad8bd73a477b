/*
 * Routes the hot-list reply for one BrandFragment. A successful response with a body goes to
 * showHotList; every unsuccessful, empty or failed call clears the list with setItems(null).
 */
package app.home.brand;

import java.util.List;

import app.net.call.Callback;
import app.net.call.Response;

import kotlin.jvm.internal.Intrinsics;

public final class BrandListCallback implements Callback {
    public final BrandFragment fragment;

    @Override
    public void onResponse(Response response) {
        if (response == null) {
            Intrinsics.checkNotNullParameter(response, "response");
            throw null;
        }

        // Only a successful response with a non-null body reaches showHotList. Every other outcome
        // calls setItems(null) directly, without the isAlive() check.
        if (response.isSuccessful()) {
            Object body = response.body;
            if (body != null) {
                if (body != null) {
                    // The body is cast to a raw List; its elements are cast to HomeHotDaixiaList
                    // later, inside showHotList.
                    BrandFragment.showHotList(this.fragment, (List) body);
                    return;
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
        }
        this.fragment.setItems(null);
    }

    @Override
    public void onFailed(Throwable throwable) {
        if (throwable == null) {
            Intrinsics.checkNotNullParameter(throwable, "throwable");
            throw null;
        }
        // A transport failure gets the same result as an unsuccessful response.
        this.fragment.setItems(null);
    }

    public BrandListCallback(BrandFragment brandFragment) {
        this.fragment = brandFragment;
    }
}
