package callback.listener;

/**
 * Hears the SDK's own events from ChatHandler: 256 (the SDK is ready) calls onVisitorIdFailed, 257
 * calls onVisitorIdReceived.
 */
public interface ChatListener {
    void onVisitorIdReceived(String visitorId);

    void onVisitorIdFailed();
}
