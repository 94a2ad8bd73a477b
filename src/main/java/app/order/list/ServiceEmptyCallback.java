package app.order.list;

import callback.listener.ClickCallback;

/**
 * Shared callback whose onClick() does nothing; one instance serves every call.
 */
public final class ServiceEmptyCallback implements ClickCallback {
    public static final ServiceEmptyCallback instance = new ServiceEmptyCallback();

    @Override
    public final void onClick() {

    }
}
