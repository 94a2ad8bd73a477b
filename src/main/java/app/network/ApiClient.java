package app.network;

import app.core.PrefsHelper;
import app.net.call.Retrofit;

public final class ApiClient {
    public static final String baseUrl;
    public static final boolean degradeHttp;
    public static final ApiClient instance = new ApiClient();
    public static final Retrofit retrofit;

    static {
        degradeHttp = PrefsHelper.INSTANCE.getBoolean("degrade_http");
        baseUrl = degradeHttp ? "http://shop.example/" : "https://shop.example/";

        retrofit = new Retrofit(baseUrl, new RetrofitRequestExecutor(baseUrl));
        retrofit.interceptors.add(new RequestInterceptor());
        retrofit.interceptors.add(new ResponseInterceptor());
        // The plain http fallback applies to this launch only
        PrefsHelper.INSTANCE.putBoolean("degrade_http", false);
    }

    public final <T> T createService(Class<T> cls) {
        if (cls != null) {
            return (T) retrofit.createService(cls);
        }
        q.n.c.d.a("service");
        throw null;
    }
}
