/*
 * A single shared ClickCallback whose click does nothing, for calls that require one.
 */
package app.order.ui;

import callback.listener.ClickCallback;

public final class NoOpCallback implements ClickCallback {

    public static final NoOpCallback INSTANCE = new NoOpCallback();

    @Override
    public final void onClick() {
    }
}
