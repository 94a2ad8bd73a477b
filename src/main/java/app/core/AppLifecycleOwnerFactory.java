package app.core;

import q.n.b.a;
import q.n.c.e;

public final class AppLifecycleOwnerFactory extends e implements a {
    public AppLifecycleOwnerFactory() {
        super(0);
    }
    public static final AppLifecycleOwnerFactory instance = new AppLifecycleOwnerFactory();

    @Override
    public Object a() {
        // Returns the shared singleton, never a new owner.
        return AppLifecycleOwner.instance;
    }
}
