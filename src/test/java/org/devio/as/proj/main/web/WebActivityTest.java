package org.devio.as.proj.main.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import org.devio.as.proj.main.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import app.core.PrefsHelper;
import app.route.RouteNavigator;
import app.webview.ShareHelper;
import support.Shop;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    private static WebActivity open(String url) {
        Intent intent = new Intent().putExtra("url", url);
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    private static WebView webView(WebActivity activity) {
        return activity.findViewById(R.id.web_screen);
    }

    /** A link the page's WebViewClient is asked about. */
    private static boolean followLink(WebActivity activity, String url) {
        WebView webView = webView(activity);
        return shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        });
    }

    @Test
    public void routeOpensTheUrlAndThePageTitleShows() {
        PrefsHelper.INSTANCE.putBoolean("is_agree", true);
        String url = Shop.server().baseUrl() + "gzh/rules";
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        Application app = RuntimeEnvironment.getApplication();
        RouteNavigator.navigate(RouteNavigator.instance, app, bundle, RouteNavigator.RouteTarget.HXHG_WEB_WEBACTIVITY, 0, 8);
        Shop.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView webView = webView(activity);

        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "会员规则");

        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertEquals("会员规则", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        assertTrue(shadowOf(webView).getJavascriptInterface("android") instanceof ShareHelper);
    }

    private static void pressBack(WebActivity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backGoesBackInThePageThenLeavesTheScreen() {
        String base = Shop.server().baseUrl();
        WebActivity activity = open(base + "gzh/rules");
        WebView webView = webView(activity);
        shadowOf(webView).pushEntryToHistory(base + "gzh/rules");
        assertTrue(followLink(activity, base + "gzh/rules/2"));
        assertEquals(base + "gzh/rules/2", shadowOf(webView).getLastLoadedUrl());
        shadowOf(webView).pushEntryToHistory(base + "gzh/rules/2");

        pressBack(activity);
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());

        pressBack(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void linkToAnotherSiteOpensOutsideTheApp() {
        WebActivity activity = open(Shop.server().baseUrl() + "gzh/rules");

        assertTrue(followLink(activity, "https://other.example/page"));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://other.example/page", started.getDataString());
    }

    @Test
    public void toolbarBackAsksBeforeClosingAndConfirmCloses() {
        WebActivity activity = open(Shop.server().baseUrl() + "gzh/rules");
        for (int i = 0; i < activity.toolbar.getChildCount(); i++) {
            View child = activity.toolbar.getChildAt(i);
            if (child instanceof ImageButton) {
                child.performClick();
            }
        }

        assertTrue(activity.alertDialog.isShowing());
        assertEquals("您确定要关闭该页面吗?", ((TextView) activity.alertDialog.findViewById(android.R.id.message)).getText().toString());
        activity.alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertFalse(activity.alertDialog.isShowing());
        assertTrue(activity.isFinishing());
    }
}
