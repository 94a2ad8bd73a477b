// Stand-in (stubs/agentweb) for AgentWeb (com.just.agentweb), written from the app's calls.
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

final class DefaultWebLifeCycleImpl implements WebLifeCycle {
    private final WebView webView;

    DefaultWebLifeCycleImpl(WebView webView) {
        this.webView = webView;
    }

    @Override
    public void onResume() {
        this.webView.onResume();
        this.webView.resumeTimers();
    }

    @Override
    public void onPause() {
        this.webView.onPause();
        this.webView.pauseTimers();
    }

    /** Timers are process-wide: they are resumed for other pages before this WebView is taken down. */
    @Override
    public void onDestroy() {
        this.webView.resumeTimers();
        this.webView.stopLoading();
        if (this.webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) this.webView.getParent()).removeView(this.webView);
        }
        this.webView.destroy();
    }
}
