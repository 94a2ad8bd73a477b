/*
 * Opens WebActivity through RouteNavigator with a URL on the shop server. It checks that the
 * WebView loaded that URL, that a title reported through the chrome client becomes the toolbar
 * title, and that a ShareHelper is registered as the "android" JavaScript interface. Tapping the
 * toolbar's button shows a confirm dialog, and its positive button closes both the dialog and the
 * page.
 */
package org.devio.as.proj.main.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import org.devio.as.proj.main.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.PrefsHelper;
import app.route.RouteNavigator;
import app.webview.ShareHelper;
import support.Shop;
import support.Started;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    @Test
    public void routeOpensTheUrlAndThePageTitleShows() {
        // The consent flag is stored first. Shop.server() then also stores the server's base URL
        // in the app's settings.
        PrefsHelper.INSTANCE.putBoolean("is_agree", true);
        String url = Shop.server().baseUrl() + "gzh/rules";
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        // Navigates from the Application, so Started.launch reads the started Intent from the
        // Application's shadow.
        RouteNavigator.navigate(RouteNavigator.instance, RuntimeEnvironment.getApplication(), bundle, RouteNavigator.RouteTarget.HXHG_WEB_WEBACTIVITY, 0, 8);
        WebActivity activity = Started.launch(RuntimeEnvironment.getApplication(), WebActivity.class);
        WebView webView = activity.findViewById(R.id.web_screen);

        // Robolectric loads no real page, so the title callback is called by hand, as the WebView
        // would call it after a real load.
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "会员规则");

        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertEquals("会员规则", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        assertTrue(shadowOf(webView).getJavascriptInterface("android") instanceof ShareHelper);

        // The toolbar button is found by type among the toolbar's children, and every ImageButton
        // child is tapped.
        for (int i = 0; i < activity.toolbar.getChildCount(); i++) {
            View child = activity.toolbar.getChildAt(i);
            if (child instanceof ImageButton) {
                child.performClick();
            }
        }

        assertTrue(activity.alertDialog.isShowing());
        assertEquals("您确定要关闭该页面吗?", ((TextView) activity.alertDialog.findViewById(android.R.id.message)).getText().toString());
        activity.alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Closing the dialog and the page runs as posted work, so the main looper is idled before
        // either is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(activity.alertDialog.isShowing());
        assertTrue(activity.isFinishing());
    }
}
