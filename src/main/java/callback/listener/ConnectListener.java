package callback.listener;

/**
 * Hears a visitor login (ChatClient.login): the chat page has loaded, the vendor registered the
 * visitor under visitorId, or the login failed with message.
 */
public interface ConnectListener {
    void onConnectStart();

    void onConnect(String visitorId);

    void onConnectFailure(String message);
}
