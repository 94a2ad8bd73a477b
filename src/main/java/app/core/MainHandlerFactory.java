package app.core;

import android.os.Handler;
import android.os.Looper;

import q.n.b.a;
import q.n.c.e;

public final class MainHandlerFactory extends e implements a {
    public static final MainHandlerFactory instance = new MainHandlerFactory();

    public MainHandlerFactory() {
        super(0);
    }

    @Override
    public Object a() {
        // Each call creates a new Handler bound to the main thread's looper.
        return new Handler(Looper.getMainLooper());
    }
}
