/*
 * Network callback for a CourseNotice request. A failure only has its throwable null-checked. A
 * successful response with a non-null body has getTotal called on it, and the returned total is
 * not kept anywhere.
 */
package app.income;

import kotlin.jvm.internal.Intrinsics;

import app.net.call.Callback;
import app.net.call.Response;

import org.devio.as.proj.main.model.CourseNotice;

public final class CourseNoticeCallback implements Callback<CourseNotice> {
    @Override
    public void onFailed(Throwable throwable) {
        // checkParameterIsNotNull throws if throwable is null, and otherwise a failure leaves
        // everything unchanged.
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
    }

    @Override
    public void onResponse(Response<CourseNotice> response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        Object body = response.body;
        if (body != null) {
            if (body != null) {
                ((CourseNotice) body).getTotal();
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }
}
