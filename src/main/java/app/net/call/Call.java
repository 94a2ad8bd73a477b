/*
 * Asynchronous calls report through a Callback; CallFactory turns a Request into an untyped Call.
 */
package app.net.call;

public interface Call<T> {
    void enqueue(Callback<T> callback);

    interface CallFactory {
        Call<Object> newCall(Request request);
    }
}
