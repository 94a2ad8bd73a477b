package app.home.brand;

import java.util.List;

import app.net.call.Callback;
import app.net.call.Response;

import q.n.c.d;

public final class BrandListCallback implements Callback {
    public final BrandFragment fragment;

    @Override
    public void onResponse(Response response) {
        if (response == null) {
            d.a("response");
            throw null;
        }

        // Only a successful response with a non-null body reaches showHotList. Every other outcome
        // calls showData(null) directly, without the isAlive() check.
        if (response.isSuccessful()) {
            Object body = response.body;
            if (body != null) {
                BrandFragment brandFragment = this.fragment;
                if (body != null) {
                    BrandFragment.showHotList(brandFragment, (List) body);
                    return;
                } else {
                    d.a();
                    throw null;
                }
            }
        }
        this.fragment.showData((List) null);
    }

    @Override
    public void onFailed(Throwable th) {
        if (th == null) {
            d.a("throwable");
            throw null;
        }
        // Failures show null data the same way as an empty or unsuccessful response.
        this.fragment.showData((List) null);
    }

    public BrandListCallback(BrandFragment brandFragment) {
        this.fragment = brandFragment;
    }
}
