/*
 * Shared ClickCallback whose onClick does nothing; it is passed when opening chat.
 */
package app.home;

import callback.listener.ClickCallback;

public final class EmptyCallback implements ClickCallback {
    public static final EmptyCallback INSTANCE = new EmptyCallback();

    @Override
    public final void onClick() {
    }
}
