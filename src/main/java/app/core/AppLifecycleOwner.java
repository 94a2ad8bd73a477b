package app.core;

import n.n.h;
import n.n.i;

public final class AppLifecycleOwner implements h {
    public static i registry;

    @Override
    public n.n.e getLifecycle() {
        return registry;
    }

    public static final AppLifecycleOwner instance;

    static {
        // Instance must exist before the registry is created, since the registry is built from it.
        AppLifecycleOwner appLifecycleOwner = new AppLifecycleOwner();
        instance = appLifecycleOwner;
        registry = new i(AppLifecycleOwner.instance);

        registry.a(n.n.e.b.STARTED);
    }
}
