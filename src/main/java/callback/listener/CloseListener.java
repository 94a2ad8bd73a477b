package callback.listener;

/**
 * The listener ChatHandler keeps for the chat page's quit notice.
 */
public interface CloseListener {
    void onClose();
}
