package app.network

import app.core.PrefsHelper
import app.net.call.Retrofit

/**
 * Reached as ApiClient.instance, ApiClient.INSTANCE or statically through createService.
 */
object ApiClient {
    @JvmField
    val instance: ApiClient = this

    @JvmField
    val degradeHttp: Boolean = PrefsHelper.getBoolean("degrade_http")

    /**
     * A stored "shop_base_url" (ending in "/") points the app at another shop server, such as one
     * on this machine.
     */
    @JvmField
    val baseUrl: String = PrefsHelper.getString("shop_base_url")
        ?: if (degradeHttp) "http://shop.example/" else "https://shop.example/"

    @JvmField
    val retrofit: Retrofit = Retrofit(baseUrl, RetrofitRequestExecutor(baseUrl))

    init {
        retrofit.interceptors.add(RequestInterceptor())
        retrofit.interceptors.add(ResponseInterceptor())
        // The plain http fallback applies to this launch only
        PrefsHelper.putBoolean("degrade_http", false)
    }

    @JvmStatic
    fun <T> createService(cls: Class<T>): T {
        return retrofit.createService(cls)
    }
}
