package app.order.ui;

import callback.listener.ClickCallback;

/**
 * Stateless shared callback whose onClick() does nothing, so one instance serves every call.
 */
public final class EmptyCallback implements ClickCallback {
    public static final EmptyCallback instance = new EmptyCallback();

    @Override
    public final void onClick() {

    }
}
