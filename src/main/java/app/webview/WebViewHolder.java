/*
 * Supplies AgentWeb with its web layout: an inflated root view as the container and the WebView
 * found inside it.
 */
package app.webview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.just.agentweb.IWebLayout;

import org.devio.as.proj.main.R;

public class WebViewHolder implements IWebLayout<WebView, ViewGroup> {
    public WebView webView = null;

    public final LinearLayout rootView;

    public WebViewHolder(Activity activity) {
        // Inflated with no parent, so AgentWeb sets the layout params when it attaches it; the
        // cast needs the layout's root to be a LinearLayout.
        this.rootView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.layout_web_view, null);
        this.webView = this.rootView.findViewById(R.id.web_screen);
    }

    @Override
    public ViewGroup getLayout() {
        return this.rootView;
    }

    @Override
    public WebView getWebView() {
        return this.webView;
    }
}
