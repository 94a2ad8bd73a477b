// Stand-in (stubs/agentweb) for AgentWeb (com.just.agentweb), written from the app's calls.
package com.just.agentweb;

public final class DefaultWebClient {
    private DefaultWebClient() {
    }

    /** Whether a link to another app opens at once or after asking. */
    public enum OpenOtherPageWays {
        ASK
    }
}
