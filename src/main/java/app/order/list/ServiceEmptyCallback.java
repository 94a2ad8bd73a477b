package app.order.list;

/**
 * Shared callback whose a() does nothing; one instance serves every call.
 */
public final class ServiceEmptyCallback implements o.e.a.a.a {
    public static final ServiceEmptyCallback instance = new ServiceEmptyCallback();

    @Override
    public final void a() {

    }
}
