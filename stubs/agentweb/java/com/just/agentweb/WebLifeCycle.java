// Stand-in (stubs/agentweb) for AgentWeb (com.just.agentweb), written from the app's calls.
package com.just.agentweb;

/** The WebView's part of its screen's lifecycle. */
public interface WebLifeCycle {
    void onResume();

    void onPause();

    void onDestroy();
}
