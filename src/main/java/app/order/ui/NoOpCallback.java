package app.order.ui;

import app.chat.callback.DoneCallback;

/**
 * Shared stateless callback for the refund messages; completion needs no follow-up.
 */
public final class NoOpCallback implements DoneCallback {

    public static final NoOpCallback INSTANCE = new NoOpCallback();

    @Override
    public final void onDone() {
    }
}
