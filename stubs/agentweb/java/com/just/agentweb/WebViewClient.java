// Stand-in (stubs/agentweb) for AgentWeb (com.just.agentweb), written from the app's calls.
package com.just.agentweb;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

/** The app's web client; what it hands to super shows the main-frame error view. */
public class WebViewClient extends android.webkit.WebViewClient {
    AgentWeb agentWeb;

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (request.isForMainFrame() && this.agentWeb != null) {
            this.agentWeb.showMainFrameError();
        }
    }

    /** Below API 23 only main-frame errors arrive, here. */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (this.agentWeb != null) {
            this.agentWeb.showMainFrameError();
        }
    }
}
