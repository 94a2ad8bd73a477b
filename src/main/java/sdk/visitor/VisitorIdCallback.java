package sdk.visitor;

/**
 * Receives the visitor registration's reply body, or an error text.
 */
public interface VisitorIdCallback {
    void onResponse(String response);
}
