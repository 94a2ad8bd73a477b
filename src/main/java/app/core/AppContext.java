/*
 * Finds and caches the running Application without needing a Context, by reading it from
 * ActivityThread through reflection. When the class loads it throws NullPointerException if none
 * is found, then builds lazy holders for a main-thread Handler and for the app lifecycle owner.
 */
package app.core;

import android.app.Application;

import app.util.exception.Reflector;
import app.util.exception.WrappedException;

import kotlin.LazyKt;

public final class AppContext {

    public static volatile Application application;

    public static final Object lock = new Object();

    // Resolves the running Application through ActivityThread reflection and caches it.
    public static final Application findApplication() {
        // Double-checked locking: the volatile read skips the lock once a value is cached, and the
        // second read under the lock keeps two threads from both doing the reflective lookup.
        Application app = application;
        if (app == null) {
            synchronized (lock) {
                app = application;
                if (app == null) {
                    Class<?> cls;
                    try {
                        cls = Class.forName("android.app.ActivityThread");
                    } catch (Exception e) {
                        // A missing ActivityThread class is rethrown wrapped in WrappedException
                        // rather than returning null.
                        throw new WrappedException(e);
                    }

                    Application found = (Application) new Reflector(cls).call("currentActivityThread").call("getApplication").result;
                    app = found;
                    application = found;
                }
            }
        }
        return app;
    }

    static {
        Application app = findApplication();
        if (app == null) {
            throw new NullPointerException();
        }

        app.getApplicationContext();
        LazyKt.lazy(MainHandlerFactory.instance);
        LazyKt.lazy(AppLifecycleOwnerFactory.instance);
    }
}
