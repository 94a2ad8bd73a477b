package app.webview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

public class WebViewHolder {
    public WebView webView = null;

    public final LinearLayout rootView;

    public WebViewHolder(Activity activity) {
        this.rootView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.layout_web_view, (ViewGroup) null);
        this.webView = (WebView) this.rootView.findViewById(R.id.web_screen);
    }

    public ViewGroup getRootView() {
        return this.rootView;
    }
}
