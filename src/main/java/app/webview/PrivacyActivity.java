/*
 * Shows one web page in an embedded AgentWeb view under a toolbar whose text view follows the page
 * title. onCreate sets up the layout and a navigation button that asks before closing. onResume
 * builds the browser the first time and after that forwards resume, and onPause and onDestroy
 * forward their events too. Links with the same scheme, host and port as the page load inside the
 * view, and the system opens others. Pages get JavaScript and a bridge object named android for
 * sharing.
 */
package app.webview;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.PreAgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import org.devio.as.proj.main.R;

public class PrivacyActivity extends AppCompatActivity {
    public AgentWeb agentWeb;
    public AlertDialog alertDialog;
    /**
     * Copies each page title into the toolbar text view; the null check guards a view not found.
     */
    public WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
            if (PrivacyActivity.this.titleView != null) {
                PrivacyActivity.this.titleView.setText(title);
            }
        }
    };
    public LinearLayout container;
    public WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
            return super.shouldInterceptRequest(webView, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
            Uri target = request.getUrl();
            if (isPrivacySite(target)) {
                webView.loadUrl(target.toString());
                return true;
            }
            try {
                // When no app can open the link the exception is printed and the tap does nothing.
                PrivacyActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, target));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            return true;
        }
    };
    public TextView titleView;
    public Toolbar toolbar;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // agentWeb is created only in onResume, so these forwards expect a resume to have run
        // first.
        this.agentWeb.getWebLifeCycle().onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The web view gets the key first; the activity's default handling runs only when it
        // reports the key unhandled.
        if (this.agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        // The web view is paused before the activity's own onPause, the reverse of the order in
        // onResume.
        this.agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page is built once, on the first resume (WebActivity has its url by then); a later
        // resume only resumes it.
        if (this.agentWeb == null) {
            AgentWeb.AgentBuilder agentBuilder = AgentWeb.with(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // Places the WebViewHolder layout in the container at full size, with a progress
            // indicator, the two clients above, an error layout, strict security checks and a
            // prompt before other apps open links.
            PreAgentWeb preAgentWeb = agentBuilder.setAgentWebParent(this.container, layoutParams)
                    .useDefaultIndicator()
                    .setWebChromeClient(this.webChromeClient)
                    .setWebViewClient(this.webViewClient)
                    .setMainFrameErrorView(R.layout.layout_web_error, -1)
                    .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                    .setWebLayout(new WebViewHolder(this))
                    .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                    .interceptUnkownUrl()
                    .createAgentWeb();
            preAgentWeb.ready();
            // go starts loading the page; JavaScript and the bridge are switched on right after
            // it.
            this.agentWeb = preAgentWeb.go(getPrivacyUrl());
            this.agentWeb.getAgentWebSettings().getWebSettings().setJavaScriptEnabled(true);
            // Exposes ShareHelper's annotated method to page scripts as window.android.
            this.agentWeb.getWebCreator().getWebView().addJavascriptInterface(new ShareHelper(), "android");
        }
        this.agentWeb.getWebLifeCycle().onResume();
    }

    public String getPrivacyUrl() {
        return "https://app.example/gzh/#/pages/user/user-privacy";
    }

    private boolean isPrivacySite(Uri target) {
        Uri base = Uri.parse(getPrivacyUrl());
        // getPort is -1 when no port is written, so a link with an explicit :443 does not count as
        // the same site; links without a host, such as mailto, never do.
        return target != null && target.getHost() != null
                && base.getScheme().equalsIgnoreCase(target.getScheme())
                && base.getHost().equalsIgnoreCase(target.getHost())
                && base.getPort() == target.getPort();
    }

    @Override
    @SuppressLint("WrongViewCast")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        this.container = findViewById(R.id.container);
        this.toolbar = findViewById(R.id.toolbar);
        this.toolbar.setTitleTextColor(Color.BLACK);
        // The toolbar's own title is blanked so only titleView shows the page title.
        this.toolbar.setTitle("");
        this.titleView = findViewById(R.id.toolbar_title);
        setSupportActionBar(this.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built on the first tap and reused; both button listeners reach it through the
                // alertDialog field.
                if (PrivacyActivity.this.alertDialog == null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(PrivacyActivity.this);
                    builder.setMessage("您确定要关闭该页面吗?");
                    builder.setNegativeButton("再逛逛", new ExitCancelListener(PrivacyActivity.this));
                    builder.setPositiveButton("确定", new ExitConfirmListener(PrivacyActivity.this));
                    PrivacyActivity.this.alertDialog = builder.create();
                }
                PrivacyActivity.this.alertDialog.show();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
