package app.goods.standard;

import o.e.a.a.a;

/**
 * Listener whose callback does nothing. Share INSTANCE rather than creating copies.
 */
public final class NoOpListener implements a {
    public static final NoOpListener INSTANCE = new NoOpListener();

    @Override
    public final void a() {
    }
}
