/*
 * Entry point the host app drives: initSdk stores app-wide settings in SdkConfig and must run
 * first. init then sets the session key and builds the hidden chat WebView, and openChat launches
 * the chat screen. Visitor registration goes through VisitorIdManager with a ResponseCallback,
 * whose reply comes back to handleResponse. Success starts SocketService and reports a connect,
 * while failure goes to reportError. A reply that fails to parse schedules retryTask on handler,
 * which counts attempts in retryCount and asks again.
 */
package app.webview3;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.webkit.WebView;

import com.example.weblibrary.Activity.KFChatActivity;
import com.example.weblibrary.Bean.WebProphetMessage;
import com.example.weblibrary.ChatExchange.JSAndroid;
import com.example.weblibrary.SocketAndService.SocketService;

import app.chat.ChatHandler;
import app.chat.ScriptBridge;
import app.webview2.WebPageClient;

import java.util.ArrayList;
import java.util.List;

import common.util.ImageLoader;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.config.SdkConfig;
import sdk.visitor.VisitorIdManager;

public class ChatSdk implements ChatApi {
    public Handler handler;

    public int retryCount = 0;
    /**
     * Counts attempts up to a cap of 10 so ResponseCallback can choose a longer delay. Retries
     * keep firing after the cap; only the count stops.
     */
    public final Runnable retryTask = new Runnable() {
        @Override // java.lang.Runnable
        public void run() {
            ChatSdk chatSdk = ChatSdk.this;
            int count = chatSdk.retryCount;
            if (count < 10) {
                count++;
                chatSdk.retryCount = count;
            }
            chatSdk.requestLoginCheck();
        }
    };

    private void checkLogin() {
        // Builds the WebView only when none exists, so repeated init calls reuse the loaded page.
        // SdkConfig.appContext must already be set by initSdk.
        if (SdkConfig.webView == null) {
            Context context = SdkConfig.appContext;
            // The process name is found by matching this pid among running app processes. From API
            // 28, setDataDirectorySuffix must be called before any WebView is created in the
            // process.
            if (Build.VERSION.SDK_INT >= 28) {
                String packageName = ImageLoader.getPackageName(context);
                ImageLoader.log("packageName: " + packageName);
                String processName = null;
                if (context != null) {
                    ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
                    if (activityManager != null) {
                        for (ActivityManager.RunningAppProcessInfo info : activityManager.getRunningAppProcesses()) {
                            if (info.pid == android.os.Process.myPid()) {
                                processName = info.processName;
                                break;
                            }
                        }
                    }
                }
                ImageLoader.log("processName: " + processName);
                // A WebView in a secondary process needs its own data directory
                if (packageName != null && processName != null && !packageName.equals(processName)) {
                    WebView.setDataDirectorySuffix(processName);
                }
            }
            ImageLoader.log("Thread init: " + Thread.currentThread());
            SdkConfig.webView = new WebView(context);
            SdkConfig.webView.getSettings().setDatabaseEnabled(true);
            SdkConfig.webView.getSettings().setBlockNetworkImage(false);
            SdkConfig.webView.getSettings().setJavaScriptEnabled(true);
            SdkConfig.webView.getSettings().setDomStorageEnabled(true);
            // Exposes JSAndroid to page script as the global object Android, through which the
            // page calls native code.
            SdkConfig.webView.addJavascriptInterface(new JSAndroid(), "Android");
            SdkConfig.webView.setDownloadListener(new FileDownloadListener());
            SdkConfig.webView.setWebViewClient(new WebPageClient(context, new DefaultPageErrorListener()));
            SdkConfig.webView.loadUrl("file:///android_asset/m_sdk.html");
        }
        // Registration runs only while the guest-session flag is set; otherwise init just prepares
        // the page.
        if (SdkConfig.hasGuestSession) {
            VisitorIdManager.InstanceHolder.instance.registerVisitor(new ResponseCallback(this));
        }
    }

    /**
     * message is the raw reply text, reported as the error when status_code is not 201.
     */
    public final void handleResponse(String message, JSONObject response) {
        try {
            if (response.get("status_code").toString().equals("201")) {
                JSONObject details = response.getJSONObject("details");
                String visitorId = details.get("visitorId").toString();
                // An empty visitorId keeps the previous session key, but dispatchConnect still
                // receives the empty value.
                if (!visitorId.isEmpty()) {
                    SdkConfig.sessionKey = visitorId;
                }
                SdkConfig.visitorName = details.get("companyId").toString();
                // Only isExpire "n", in either case, counts as active. Any other value replaces
                // message with a fixed expiry notice, which is then reported.
                if (details.get("isExpire").toString().equalsIgnoreCase("n")) {
                    ChatHandler.getInstance().dispatchConnect(visitorId);
                    Intent intent = new Intent(SdkConfig.appContext, SocketService.class);
                    // From API 26, a background app must use startForegroundService, and the
                    // started service then has to call startForeground promptly.
                    if (Build.VERSION.SDK_INT >= 26) {
                        ImageLoader.log("startForegroundService");
                        SdkConfig.appContext.startForegroundService(intent);
                        return;
                    } else {
                        ImageLoader.log("startService");
                        SdkConfig.appContext.startService(intent);
                        return;
                    }
                }
                message = "账号已到期";
            }
            reportError(message);
        } catch (JSONException e) {
            e.printStackTrace();
            reportError(e.getLocalizedMessage());
        }
    }

    /**
     * Resetting retryCount puts the next failed reply back in the 3-second retry tier.
     */
    public void init(String sessionKey) {
        SdkConfig.sessionKey = sessionKey;
        this.retryCount = 0;
        checkLogin();
    }

    public final void reportError(String message) {
        ImageLoader.logError(message);
        ChatHandler.getInstance().dispatchConnectFailure(message);
    }

    /**
     * Called by retryTask. It does nothing once hasGuestSession has been cleared, for example by a
     * connect failure or a close.
     */
    public final void requestLoginCheck() {
        if (SdkConfig.hasGuestSession) {
            VisitorIdManager.InstanceHolder.instance.registerVisitor(new ResponseCallback(this));
        }
    }

    /**
     * Null arguments keep the previous values, so either field can be updated alone.
     */
    public void setPushInfo(String pushType, String token) {
        if (pushType != null) {
            SdkConfig.pushType = pushType;
        }
        if (token != null) {
            SdkConfig.pushToken = token;
        }
    }

    /**
     * Null appId or visitorParams keep the values already in SdkConfig.
     */
    public void initSdk(String appId, String visitorParams, boolean debugMode, Context context) {
        if (appId != null) {
            SdkConfig.appId = appId;
        }
        if (visitorParams != null) {
            SdkConfig.visitorParams = visitorParams;
        }
        SdkConfig.debugMode = debugMode;
        SdkConfig.appContext = context;
        // new Handler() binds to the calling thread's looper, so initSdk must run on a thread that
        // has one. Retries post to this handler, so init must not run before it.
        if (this.handler == null) {
            this.handler = new Handler();
        }
        SdkConfig.packageName = ImageLoader.getPackageName(context);
        SdkConfig.fileProviderAuthority = SdkConfig.packageName + ".KFFileProvider";
        ImageLoader.log("fileProvider: " + SdkConfig.fileProviderAuthority);
        String appName = "";
        // If the label lookup throws, appName stays empty.
        try {
            int labelRes = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.labelRes;
            appName = context.getResources().getString(labelRes);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            ImageLoader.logError(throwable.getLocalizedMessage());
        }
        SdkConfig.appName = appName;
        ImageLoader.log("appName: " + SdkConfig.appName);
        // getIdentifier returns 0 when no such drawable exists.
        SdkConfig.defaultNavIconRes = context.getResources().getIdentifier("ic_arrow_back_20dp", "drawable", context.getPackageName());
        // Posts code 256 to ChatHandler once setup is done.
        ChatHandler.getInstance().dispatchReady();
    }

    /**
     * arg is required, and a null or empty style defaults to "1". Each message is serialized with
     * Gson and the list's toString joins them, so two messages give "[{...}, {...}]". With no
     * list, the extra is an empty string.
     */
    public void openChat(String arg, String style, String title, Context context, List<WebProphetMessage> messages) {
        if (arg == null || arg.isEmpty()) {
            throw new IllegalArgumentException("arg is error");
        }
        if (style == null || style.isEmpty()) {
            style = "1";
        }
        String chatMessages = "";
        if (messages != null) {
            ArrayList messageJsons = new ArrayList();
            for (WebProphetMessage webProphetMessage : messages) {
                messageJsons.add(new Gson().toJson(webProphetMessage));
            }
            chatMessages = messageJsons.toString();
        }
        Intent intent = new Intent(context, KFChatActivity.class);
        intent.putExtra("arg", arg);
        intent.putExtra("title", title);
        intent.putExtra("style", style);
        intent.putExtra("chatMessagesStr", chatMessages);
        // FLAG_ACTIVITY_NEW_TASK is required when context is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Forwards talk info to the page as sdkSocket.talkinfo through ScriptBridge.
     */
    public void onResponse(String talkInfo) {
        ScriptBridge.getInstance().sendTalkInfo(talkInfo);
    }
}
