/*
 * A no-argument Kotlin function that builds a new Handler on the main Looper each time it is
 * invoked; AppContext wraps it in LazyKt.lazy.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MainHandlerFactory extends Lambda implements Function0 {
    public static final MainHandlerFactory instance = new MainHandlerFactory();

    public MainHandlerFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new Handler(Looper.getMainLooper());
    }
}
