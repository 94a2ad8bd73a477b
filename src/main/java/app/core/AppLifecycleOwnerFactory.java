/*
 * A no-argument Kotlin function that returns the AppLifecycleOwner singleton; AppContext passes it
 * to LazyKt.lazy.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AppLifecycleOwnerFactory extends Lambda implements Function0 {
    public AppLifecycleOwnerFactory() {
        super(0);
    }
    public static final AppLifecycleOwnerFactory instance = new AppLifecycleOwnerFactory();

    @Override
    public Object invoke() {
        return AppLifecycleOwner.instance;
    }
}
