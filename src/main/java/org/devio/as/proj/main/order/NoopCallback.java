package org.devio.as.proj.main.order;

import callback.listener.ClickCallback;

// Callback for the chat SDK's open call; does nothing.
public final class NoopCallback implements ClickCallback {
    /**
     * One shared, stateless instance, created once when the class loads.
     */
    public static final NoopCallback INSTANCE;

    @Override
    public final void onClick() {
    }

    static {
        INSTANCE = new NoopCallback();
    }
}
