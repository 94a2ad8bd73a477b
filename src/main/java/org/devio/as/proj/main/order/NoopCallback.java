package org.devio.as.proj.main.order;

// Callback for the chat SDK's open call; does nothing.
public final class NoopCallback implements o.e.a.a.a {
    /**
     * One shared, stateless instance, created once when the class loads.
     */
    public static final NoopCallback INSTANCE;

    @Override
    public final void a() {
    }

    static {
        NoopCallback instance = new NoopCallback();
        INSTANCE = instance;
    }
}
