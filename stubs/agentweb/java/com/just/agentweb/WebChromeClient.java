// Stand-in (stubs/agentweb) for AgentWeb (com.just.agentweb), written from the app's calls.
package com.just.agentweb;

import android.webkit.WebView;

/** The app's chrome client; what it hands to super moves the progress line. */
public class WebChromeClient extends android.webkit.WebChromeClient {
    AgentWeb agentWeb;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (this.agentWeb != null) {
            this.agentWeb.showProgress(newProgress);
        }
    }
}
