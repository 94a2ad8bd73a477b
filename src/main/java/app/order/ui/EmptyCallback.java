package app.order.ui;

/**
 * Stateless shared callback whose a() does nothing, so one instance serves every call.
 */
public final class EmptyCallback implements o.e.a.a.a {
    public static final EmptyCallback instance = new EmptyCallback();

    @Override
    public final void a() {

    }
}
