package app.webview;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.widget.Toolbar;

import n.b.k.k;
import n.b.k.l;

import o.i.a.d0;
import o.i.a.f0;
import o.i.a.g0;
import o.i.a.g1;
import o.i.a.h0;
import o.i.a.h1;
import o.i.a.i0;
import o.i.a.i1;
import o.i.a.j;
import o.i.a.m0;
import o.i.a.n0;
import o.i.a.v1;

public class PrivacyActivity extends l {
    public o.i.a.d agentWeb;
    public k alertDialog;
    public i1 webChromeClient = new i1() {
        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
            if (PrivacyActivity.this.titleView != null) {
                PrivacyActivity.this.titleView.setText(title);
            }
        }
    };
    public LinearLayout container;
    public v1 webViewClient = new v1() {
        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
            return super.shouldInterceptRequest(webView, s);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
            Uri target = request.getUrl();
            if (isPrivacySite(target)) {
                webView.loadUrl(target.toString());
                return true;
            }
            try {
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
        g0 lifeCycle = (g0) this.agentWeb.r;
        WebView webView = lifeCycle.a;
        if (webView != null) {
            webView.resumeTimers();
        }
        j.a(lifeCycle.a);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        o.i.a.d agentWeb = this.agentWeb;
        // the key handler is created lazily on the first key press
        if (agentWeb.j_2 == null) {
            WebView webView = ((f0) agentWeb.c).l;
            i0 eventInterceptor = agentWeb.z;
            if (eventInterceptor == null) {
                m0 video = agentWeb.s;
                if (video instanceof h1) {
                    eventInterceptor = (i0) video;
                    agentWeb.z = eventInterceptor;
                } else {
                    eventInterceptor = null;
                }
            }
            agentWeb.j_2 = new h0(webView, eventInterceptor);
        }
        if (agentWeb.j_2.a(keyCode)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        g0 lifeCycle = (g0) this.agentWeb.r;
        WebView webView = lifeCycle.a;
        if (webView != null) {
            int sdkInt = Build.VERSION.SDK_INT;
            webView.onPause();
            lifeCycle.a.pauseTimers();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        o.i.a.d.b agentBuilder = o.i.a.d.a(this);
        LinearLayout container = this.container;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1);
        agentBuilder.b = container;
        agentBuilder.g = layoutParams;
        agentBuilder.f = true;
        agentBuilder.i = this.webChromeClient;
        agentBuilder.h = this.webViewClient;
        agentBuilder.B = 2131492922;
        agentBuilder.C = -1;
        agentBuilder.q = o.i.a.d.e.STRICT_CHECK;
        agentBuilder.t = new WebViewHolder(this);
        agentBuilder.w = d0.c.ASK;
        agentBuilder.x = true;
        if (agentBuilder.D == 1 && agentBuilder.b == null) {
            throw new NullPointerException("ViewGroup is null,Please check your parameters .");
        }
        o.i.a.d.d_2 preAgentWeb = new o.i.a.d.d_2(new o.i.a.d(agentBuilder, null));
        preAgentWeb.a();
        String url = getPrivacyUrl();
        if (!preAgentWeb.b) {
            preAgentWeb.a();
        }
        o.i.a.d readyAgentWeb = preAgentWeb.a_4;
        g1 urlLoader = (g1) readyAgentWeb.q;
        urlLoader.a(url, urlLoader.b.a(url));
        if (!TextUtils.isEmpty(url)) {
            n0 indicatorController = readyAgentWeb.f;
            if (indicatorController != null) {
                o.i.a.l indicator = indicatorController.a;
                if (indicator != null) {
                    indicator.a();
                }
            }
        }
        this.agentWeb = readyAgentWeb;
        ((o.i.a.a) this.agentWeb.d_3).a.setJavaScriptEnabled(true);
        ((f0) this.agentWeb.c).l.addJavascriptInterface(new ShareHelper(), "android");
        g0 lifeCycle = (g0) this.agentWeb.r;
        WebView webView = lifeCycle.a;
        if (webView != null) {
            int sdkInt = Build.VERSION.SDK_INT;
            webView.onResume();
            lifeCycle.a.resumeTimers();
        }
    }

    public String getPrivacyUrl() {
        return "https://app.example/gzh/#/pages/user/user-privacy";
    }

    private boolean isPrivacySite(Uri target) {
        Uri base = Uri.parse(getPrivacyUrl());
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
        this.container = (LinearLayout) findViewById(R.id.container);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.toolbar.setTitleTextColor(-16777216);
        this.toolbar.setTitle("");
        this.titleView = (TextView) findViewById(R.id.toolbar_title);
        a(this.toolbar);
        if (d() != null) {
            d().c(true);
        }
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PrivacyActivity.this.alertDialog == null) {
                    k.a builder = new k.a(PrivacyActivity.this);
                    builder.a.h = "您确定要关闭该页面吗?";
                    ExitCancelListener cancelListener = new ExitCancelListener(PrivacyActivity.this);
                    AlertController.b cancelParams = builder.a;
                    cancelParams.l = "再逛逛";
                    cancelParams.n = cancelListener;
                    ExitConfirmListener confirmListener = new ExitConfirmListener(PrivacyActivity.this);
                    AlertController.b confirmParams = builder.a;
                    confirmParams.i = "确定";
                    confirmParams.k = confirmListener;
                    PrivacyActivity.this.alertDialog = builder.a();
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
