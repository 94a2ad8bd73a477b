// Stand-in (stubs/agentweb) for AgentWeb (com.just.agentweb), written from the app's calls.
package com.just.agentweb;

/** A built AgentWeb: ready() joins the clients to the WebView, go(url) loads the page. */
public final class PreAgentWeb {
    private final AgentWeb agentWeb;
    private boolean isReady;

    PreAgentWeb(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }

    public PreAgentWeb ready() {
        if (!this.isReady) {
            this.agentWeb.ready();
            this.isReady = true;
        }
        return this;
    }

    public AgentWeb go(String url) {
        ready();
        this.agentWeb.go(url);
        return this.agentWeb;
    }
}
