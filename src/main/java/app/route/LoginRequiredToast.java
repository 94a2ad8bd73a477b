/*
 * Shows a short toast asking the user to log in first, using the interceptor's context, then opens
 * the HXHG_LOGIN route.
 */
package app.route;

import android.widget.Toast;

import org.devio.as.proj.main.route.BizInterceptor;

public final class LoginRequiredToast implements Runnable {
    public final BizInterceptor interceptor;

    @Override // java.lang.Runnable
    public final void run() {
        Toast.makeText(interceptor.context, "请先登录", Toast.LENGTH_SHORT).show();
        // Mask 10 drops the null bundle and the 0 request code.
        RouteNavigator.navigate(RouteNavigator.instance, null, null, RouteNavigator.RouteTarget.HXHG_LOGIN, 0, 10);
    }

    public LoginRequiredToast(BizInterceptor bizInterceptor) {
        this.interceptor = bizInterceptor;
    }
}
