package callback.listener;

/**
 * Hears the chat page's talk info (raw JSON) and its unread-count notices.
 */
public interface MessageListener {
    void onMessage(String talkInfo);

    void onTalk(String talk);
}
