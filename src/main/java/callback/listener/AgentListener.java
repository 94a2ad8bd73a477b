package callback.listener;

/**
 * Hears the name of the agent (or company) answering the chat.
 */
public interface AgentListener {
    void onAgentName(String name);
}
