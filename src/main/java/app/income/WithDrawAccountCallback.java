package app.income;

import java.util.List;

import app.net.call.Callback;
import app.net.call.Response;

import org.devio.as.proj.main.me.WithDrawAccountActivity;

/**
 * Hands the withdrawal account list to WithDrawAccountActivity.
 */
public final class WithDrawAccountCallback implements Callback {

    public final WithDrawAccountActivity activity;

    @Override
    public void onResponse(Response res) {
        if (res == null) {
            q.n.c.d.a("response");
            throw null;
        }
        // Only a successful response with a non-null body reaches populateRecords. A failure or an
        // empty body leaves the screen as it was.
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
            q.n.c.d.a("throwable");
            throw null;
        }
    }

    public WithDrawAccountCallback(WithDrawAccountActivity activity) {
        this.activity = activity;
    }
}
