/*
 * Passes the list body of a successful response to the given WithDrawAccountActivity's
 * populateRecords. An unsuccessful response, a null body or a failure leaves the activity
 * untouched; each callback throws on a null argument.
 */
package app.income;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.net.call.Callback;
import app.net.call.Response;

import org.devio.as.proj.main.me.WithDrawAccountActivity;

public final class WithDrawAccountCallback implements Callback {

    public final WithDrawAccountActivity activity;

    @Override
    public void onResponse(Response res) {
        if (res == null) {
            Intrinsics.checkNotNullParameter(res, "response");
            throw null;
        }
        if (res.isSuccessful()) {
            List data = (List)res.body;
            if (data != null) {
                activity.populateRecords(data);
            }
        }

    }

    @Override
    public void onFailed(Throwable throwable) {
        if (throwable == null) {
            Intrinsics.checkNotNullParameter(throwable, "throwable");
            throw null;
        }
    }

    public WithDrawAccountCallback(WithDrawAccountActivity activity) {
        this.activity = activity;
    }
}
