package callback.listener;

/**
 * Called once the chat screen opened by ChatClient.openChat has closed.
 */
public interface ClickCallback {
    void onClick();
}
