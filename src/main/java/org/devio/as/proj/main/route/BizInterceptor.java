package org.devio.as.proj.main.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;

import app.route.LoginRequiredToast;

/**
 * ARouter runs this interceptor on each navigation; the route's extra flags decide whether it
 * passes.
 */
@Interceptor(name = "biz_interceptor", priority = 9)
public class BizInterceptor implements IInterceptor {
    public Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    /**
     * The operation of this interceptor.
     *
     * @param postcard routeMeta
     * @param callback cb
     */
    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        // bit 1 of the route's extra flags marks routes that need login
        if ((postcard.getExtra() & 1) == 0){
            callback.onContinue(postcard);
        }else{
            callback.onInterrupt(new RuntimeException("need login"));
            // ARouter calls process off the main thread, so the toast is posted to the main
            // looper; the navigation is already interrupted.
            new Handler(Looper.getMainLooper()).post(new LoginRequiredToast(this));
        }
    }
}
