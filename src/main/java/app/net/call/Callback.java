/*
 * Receives either a typed Response or the Throwable that ended a call.
 */
package app.net.call;

public interface Callback<T> {
    void onResponse(Response<T> response);

    void onFailed(Throwable throwable);
}
