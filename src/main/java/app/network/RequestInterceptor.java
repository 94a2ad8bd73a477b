package app.network;

import android.util.Log;

import app.logging.HiLog;
import app.net.call.Interceptor;
import app.net.call.Request;

/**
 * Logs each request on its way out; it never ends the chain.
 */
public final class RequestInterceptor implements Interceptor {
    @Override
    public boolean intercept(Chain chain) {
        if (chain.response() == null) {
            Request request = chain.request();
            HiLog.log(Log.DEBUG, "ApiClient", new Object[]{(request.httpMethod == 0 ? "GET " : "POST ") + request.resolveUrl() + " " + request.queries});
        }
        return false;
    }
}
