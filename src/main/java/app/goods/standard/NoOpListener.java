/*
 * One shared click callback instance whose onClick does nothing.
 */
package app.goods.standard;

import callback.listener.ClickCallback;

public final class NoOpListener implements ClickCallback {
    public static final NoOpListener INSTANCE = new NoOpListener();

    @Override
    public final void onClick() {
    }
}
