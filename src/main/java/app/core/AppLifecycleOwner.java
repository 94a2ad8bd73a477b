/*
 * Provides one app-wide LifecycleOwner whose registry is created at class load and marked STARTED.
 */
package app.core;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public final class AppLifecycleOwner implements LifecycleOwner {
    public static LifecycleRegistry registry;

    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }

    public static final AppLifecycleOwner instance;

    static {
        // instance must be assigned first, because the registry is built around it as its owner.
        instance = new AppLifecycleOwner();
        registry = new LifecycleRegistry(AppLifecycleOwner.instance);

        registry.markState(Lifecycle.State.STARTED);
    }
}
