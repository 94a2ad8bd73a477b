// Stand-in (stubs/agentweb) for AgentWeb (com.just.agentweb), written from the app's calls.
package com.just.agentweb;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/** A WebView in a frame of its own, put into the page's parent, with a progress line and an error view. */
public final class AgentWeb {
    private final Activity activity;
    private final WebView webView;
    private final FrameLayout frame;
    private final ProgressBar indicator;
    private final WebChromeClient webChromeClient;
    private final WebViewClient webViewClient;
    private final int errorLayoutRes;
    private final WebLifeCycle webLifeCycle;
    private View errorView;

    private AgentWeb(CommonBuilder builder) {
        this.activity = builder.activity;
        // Without a setWebLayout call this stub has no WebView and throws here, unlike AgentWeb,
        // which creates a WebView of its own.
        this.webView = builder.webLayout.getWebView();
        this.webChromeClient = builder.webChromeClient;
        this.webViewClient = builder.webViewClient;
        this.errorLayoutRes = builder.errorLayoutRes;
        this.webLifeCycle = new DefaultWebLifeCycleImpl(this.webView);
        this.frame = new FrameLayout(this.activity);
        this.frame.addView(builder.webLayout.getLayout(), new FrameLayout.LayoutParams(-1, -1));
        if (builder.useDefaultIndicator) {
            this.indicator = new ProgressBar(this.activity, null, android.R.attr.progressBarStyleHorizontal);
            this.indicator.setVisibility(View.GONE);
            int height = (int) (3 * this.activity.getResources().getDisplayMetrics().density);
            this.frame.addView(this.indicator, new FrameLayout.LayoutParams(-1, height));
        } else {
            this.indicator = null;
        }
        builder.parent.addView(this.frame, builder.layoutParams);
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public WebCreator getWebCreator() {
        return () -> this.webView;
    }

    public IAgentWebSettings getAgentWebSettings() {
        return this.webView::getSettings;
    }

    public WebLifeCycle getWebLifeCycle() {
        return this.webLifeCycle;
    }

    /** Back goes back in the page's history; false when there is none, so the screen handles it. */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && this.webView.canGoBack()) {
            this.webView.goBack();
            return true;
        }
        return false;
    }

    void ready() {
        this.webChromeClient.agentWeb = this;
        this.webViewClient.agentWeb = this;
        this.webView.setWebChromeClient(this.webChromeClient);
        this.webView.setWebViewClient(this.webViewClient);
    }

    void go(String url) {
        this.webView.loadUrl(url);
        if (url != null && !url.isEmpty()) {
            showProgress(0);
        }
    }

    void showProgress(int progress) {
        if (this.indicator == null) {
            return;
        }
        this.indicator.setProgress(progress);
        this.indicator.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
    }

    /** The main frame failed: the error view covers the page; a tap on it hides it and reloads. */
    void showMainFrameError() {
        if (this.errorView == null) {
            // Without setMainFrameErrorView the layout id stays 0 and this inflate fails, whereas
            // AgentWeb falls back to its own error page.
            this.errorView = LayoutInflater.from(this.activity).inflate(this.errorLayoutRes, this.frame, false);
            this.errorView.setOnClickListener(v -> {
                v.setVisibility(View.GONE);
                this.webView.reload();
            });
            this.frame.addView(this.errorView);
        }
        this.errorView.setVisibility(View.VISIBLE);
    }

    public enum SecurityType {
        STRICT_CHECK
    }

    public static final class AgentBuilder {
        private final Activity activity;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            return new IndicatorBuilder(new CommonBuilder(this.activity, parent, layoutParams));
        }
    }

    public static final class IndicatorBuilder {
        private final CommonBuilder commonBuilder;

        IndicatorBuilder(CommonBuilder commonBuilder) {
            this.commonBuilder = commonBuilder;
        }

        public CommonBuilder useDefaultIndicator() {
            this.commonBuilder.useDefaultIndicator = true;
            return this.commonBuilder;
        }
    }

    public static final class CommonBuilder {
        private final Activity activity;
        private final ViewGroup parent;
        private final ViewGroup.LayoutParams layoutParams;
        private boolean useDefaultIndicator;
        private WebChromeClient webChromeClient;
        private WebViewClient webViewClient;
        private int errorLayoutRes;
        private IWebLayout<? extends WebView, ? extends ViewGroup> webLayout;

        CommonBuilder(Activity activity, ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.activity = activity;
            this.parent = parent;
            this.layoutParams = layoutParams;
        }

        public CommonBuilder setWebChromeClient(WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        public CommonBuilder setWebViewClient(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        /** clickViewId -1: the whole error view reloads the page. */
        public CommonBuilder setMainFrameErrorView(int layoutRes, int clickViewId) {
            // clickViewId is ignored for every value, so a tap anywhere on the error view reloads.
            // AgentWeb reloads only on a tap of the view with that id when the id is not -1.
            this.errorLayoutRes = layoutRes;
            return this;
        }

        /** The strict check only removes the WebView's own script bridges below API 17, which the app never runs on. */
        public CommonBuilder setSecurityType(SecurityType type) {
            return this;
        }

        public CommonBuilder setWebLayout(IWebLayout<? extends WebView, ? extends ViewGroup> webLayout) {
            this.webLayout = webLayout;
            return this;
        }

        /** How links to other apps open; the page's own WebViewClient decides every link, so it is not consulted. */
        public CommonBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays openOtherPageWays) {
            return this;
        }

        /** Unknown link schemes are the page's own WebViewClient's to decide, as above. */
        public CommonBuilder interceptUnkownUrl() {
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }
}
