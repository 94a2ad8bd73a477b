/*
 * Shows one web page, whose address arrives in the Intent's url extra, in a WebView set up for
 * JavaScript, DOM storage, zooming and cache-first loading. initPresenter finds the WebView;
 * initData then configures it, installs the page client and starts the load. The page client keeps
 * http and https links in the view and hands any other scheme to the system, and back presses walk
 * the view's history until the start page is reached.
 */
package com.example.weblibrary.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import common.util.ImageLoader;
import app.base.BaseActivity;

public class KFWebViewActivity extends BaseActivity{

    public String url;
    public WebView webView;

    @Override
    public int getNavIconRes() {
        return getResources().getIdentifier("ic_close_20dp","drawable",getPackageName());
    }

    @Override
    public int getAltLayoutRes() {
        return getResources().getIdentifier("activity_kf_webview_black","layout",getPackageName());
    }

    @Override
    public String getTitleText() {
        return "网页";
    }

    @Override
    public int getLayoutRes() {
        return getResources().getIdentifier("activity_kf_webview_white","layout",getPackageName());
    }

    @Override
    public void initData() {
        url = getIntent().getStringExtra("url");
        ImageLoader.log("url: " + url);
        WebSettings setting = webView.getSettings() ;
        setting.setJavaScriptEnabled(true);
        setting.setBlockNetworkImage(false) ;
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Pages loaded over HTTPS may not load any HTTP subresources.
            setting.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        setting.setDomStorageEnabled(true);
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        setting.setSupportZoom(true);  //支持缩放
        setting.setBuiltInZoomControls(true); //设置内置的缩放控件
        setting.setDisplayZoomControls(true); //显示原生的缩放控件
        setting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);// 优先使用缓存
        setting.setAllowFileAccess(true);// 设置可以访问文件
        setting.setJavaScriptCanOpenWindowsAutomatically(true);// 支持通过JS打开新窗口
        setting.setLoadsImagesAutomatically(true);// 支持自动加载图片
        setting.setDefaultTextEncodingName("utf-8");//设置编码格式
        if (!url.startsWith("http")) {
            url = "http://" + url;
        }
        webView.setWebViewClient(new WebViewClient(){

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                webView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // An empty page title leaves the toolbar title as it was.
                String title = view.getTitle();
                if (!TextUtils.isEmpty(title)) {
                    setToolbarTitle(title);
                }
            }
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                ImageLoader.log("shouldOverrideUrlLoading: " + url);
                // Returning false lets the WebView load http and https links itself; other schemes
                // go to the system as ACTION_VIEW and return true so the view never tries them,
                // and a failure such as having no handler is only logged.
                if (url.startsWith("http")) {
                    return false;
                }
                //其它如weixin:// wtai:// sms:// etc..
                try{
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent) ;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
        webView.loadUrl(this.url);
        // Set after loadUrl has started; it only defers to the base class.
        webView.setWebChromeClient(new ChromeClient());
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onBackPressed() {
        // Steps back only while history exists and the current entry's original URL is neither the
        // start address nor that address plus "/index"; otherwise the default back handling closes
        // the screen.
        WebBackForwardList history = webView.copyBackForwardList();
        WebHistoryItem item  = history.getCurrentItem() ;
        if (item != null) {
            String currentUrl = item.getOriginalUrl() ;
            if (webView.canGoBack() && !currentUrl.equals(this.url) && !currentUrl.equals(this.url + "/index")) {
                webView.goBack();
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up button closes the screen outright instead of stepping back through page
        // history.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initPresenter() {
        webView = findViewById(getResources().getIdentifier("webView","id",getPackageName()));
    }
}
