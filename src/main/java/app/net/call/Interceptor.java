package app.net.call;

public interface Interceptor {
    /**
     * Returning true ends the chain, so later interceptors are not called.
     */
    boolean intercept(Chain chain);

    interface Chain {
        Request request();

        /**
         * Null while the request is on its way out.
         */
        Response<?> response();
    }
}
