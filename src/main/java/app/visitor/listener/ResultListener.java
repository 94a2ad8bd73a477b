package app.visitor.listener;

/**
 * The result of ChatClient.bindVisitor.
 */
public interface ResultListener {
    void onSuccess(String visitorId);

    void onError(String message);
}
