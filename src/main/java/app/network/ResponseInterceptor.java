package app.network;

import android.util.Log;

import app.logging.HiLog;
import app.net.call.Interceptor;

/**
 * Logs each response before its caller sees it; it never ends the chain.
 */
public final class ResponseInterceptor implements Interceptor {
    @Override
    public boolean intercept(Chain chain) {
        if (chain.response() != null) {
            HiLog.log(Log.DEBUG, "ApiClient", new Object[]{chain.request().resolveUrl() + " -> " + chain.response().code + " " + chain.response().rawData});
        }
        return false;
    }
}
