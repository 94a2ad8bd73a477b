/*
 * Holds process-wide settings and state as mutable static fields with no locking: API and socket
 * endpoints, app and session identifiers, visitor parameters, page and socket flags, and toolbar
 * and status bar styling.
 */
package sdk.config;

import android.content.Context;
import android.webkit.WebView;

import com.example.weblibrary.Bean.TitleTheme;

public class SdkConfig {
    public static boolean debugMode;
    public static int defaultNavIconRes;


    // FileProvider authority
    public static String packageName = "com.example.weblibrary";
    /**
     * Built once at class load from packageName's initial value; assigning packageName later does
     * not change this authority.
     */
    public static String fileProviderAuthority = packageName + ".KFFileProvider";

    // app websock state
    public static boolean socketConnected = false;

    public static WebView webView;
    public static String visitorParams = "";

    public static String appName = "ChatSDK";
    public static String pushType = "";

    public static String appId = "";
    public static String sessionKey = "";
    public static Context appContext;

    public static boolean hasGuestSession = false;

    public static boolean pageLoaded = false;

    public static String visitorName = "";

    public static String apiBaseUrl = "https://api.chat-vendor.example/saas";
    public static String socketUrl = "https://socket.chat-vendor.example";

    public static String pushToken = "";

    public static int statusBarColor = 0;

    public static boolean showChatToolbar = true;

    public static int toolbarColor = 0;
    public static int toolbarElevation = 1;
    public static TitleTheme titleTheme = TitleTheme.white;
}
