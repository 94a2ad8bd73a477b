/*
 * Feeds native data into the chat page's JavaScript. Each send method posts a coded Message to the
 * main-looper scriptHandler, whose handleMessage builds a javascript: URL that calls a page
 * function, then passes it to runScript. runScript loads that URL into the shared
 * SdkConfig.webView once pageLoaded is set, and otherwise re-posts it through ScriptRunnable.
 * String payloads pass through toScriptValue, so JSON arrives as a literal and other text as a
 * quoted string.
 */
package app.chat;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import common.util.ImageLoader;

import sdk.config.SdkConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class ScriptBridge {
    /**
     * Runs on the main thread, where WebView calls belong. script holds the URL for the codes that
     * break out to the shared runScript call at the end.
     */
    public static Handler scriptHandler = new Handler(Looper.getMainLooper()) {
        @Override // android.os.Handler
        public void handleMessage(Message message) {
            String script;
            switch (message.what) {
                case 16:
                    script = "javascript:SdkList.chatConfig(" + toScriptValue((String) message.obj) + ")";
                    break;
                case 32:
                    script = "javascript:sdkSocket.talkinfo(" + toScriptValue((String) message.obj) + ")";
                    break;
                case 48:
                    // Code 48 sends the registration only while the socket is connected; otherwise
                    // it is dropped. visitorId comes from sessionKey and groupCompanyId from
                    // visitorName, which ChatSdk.handleResponse fills from companyId.
                    if (SdkConfig.socketConnected) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("system", "Android");
                            jsonObject.put("appId", SdkConfig.appId);
                            jsonObject.put("appName", SdkConfig.appName);
                            jsonObject.put("pushType", SdkConfig.pushType);
                            jsonObject.put("token", SdkConfig.pushToken);
                            jsonObject.put("firstLogin", "");
                            jsonObject.put("AdvertisementId", "");
                            jsonObject.put("visitHeadUrl", "");
                            jsonObject.put("visitNickName", "");
                            jsonObject.put("visitorId", SdkConfig.sessionKey);
                            jsonObject.put("groupCompanyId", SdkConfig.visitorName);
                            // Calls runScript itself and returns, because this case never reaches
                            // the shared call after the switch.
                            ScriptBridge.runScript("javascript:sdkSocket.connectSuccess(" + jsonObject + ")");
                            return;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ImageLoader.logError(e.getLocalizedMessage());
                            return;
                        }
                    }
                    return;
                case 64:
                    script = "javascript:sdkSocket.registerInfo(" + toScriptValue((String) message.obj) + ")";
                    break;
                case 80:
                    script = "javascript:sdkSocket.inTalkPage(" + toScriptValue((String) message.obj) + ")";
                    break;
                case 96:
                    // The single message object is wrapped in a one-element array, so the page
                    // receives receiveMsg([{...}]).
                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put((JSONObject) message.obj);
                    script = "javascript:sdkSocket.receiveMsg(" + jsonArray + ")";
                    break;
                case 112:
                    script = "javascript:sdkSocket.outTalkPage()";
                    break;
                case 128:
                    script = "javascript:sdkSocket.quitService()";
                    break;
                default:
                    return;
            }
            ScriptBridge.runScript(script);
        }
    };

    public static class ScriptBridgeHolder {
        public static final ScriptBridge instance = new ScriptBridge();
    }

    public static ScriptBridge getInstance() {
        return ScriptBridgeHolder.instance;
    }

    /**
     * Turns a payload into a JavaScript argument. null becomes the literal null, and a complete
     * JSON object or array is inlined as is. A quoted JSON string is re-quoted, and numbers or
     * booleans pass as their text, so "42" stays 42.
     */
    private static String toScriptValue(String value) {
        if (value == null) {
            return "null";
        }
        try {
            JSONTokener tokener = new JSONTokener(value);
            Object parsed = tokener.nextValue();
            // nextClean returns 0 only at the end of input. Trailing text, as in "1 2", therefore
            // skips these branches, and the whole value is quoted as a plain string.
            if (tokener.nextClean() == 0) {
                if (parsed instanceof JSONObject || parsed instanceof JSONArray) {
                    return parsed.toString();
                }
                if (parsed instanceof String) {
                    return JSONObject.quote((String) parsed);
                }
                return String.valueOf(parsed);
            }
        } catch (JSONException e) {
            ImageLoader.logError(e.getLocalizedMessage());
        }
        return JSONObject.quote(value);
    }

    /**
     * Without a WebView the script is discarded. Until pageLoaded is set, it is re-posted
     * every 100 ms for as long as the WebView exists.
     */
    public static void runScript(String script) {
        if (SdkConfig.webView != null) {
            if (SdkConfig.pageLoaded) {
                SdkConfig.webView.loadUrl(script);
                return;
            }
            // The page is not ready yet, try again shortly
            scriptHandler.postDelayed(new ScriptRunnable(script), 100L);
        }
    }

    /**
     * Hands the visitor card (ChatConfig.start) to the page as SdkList.chatConfig.
     */
    public void sendChatConfig(String config) {
        Message message = scriptHandler.obtainMessage();
        message.what = 16;
        message.obj = config;
        scriptHandler.sendMessage(message);
    }

    public void sendInTalkPage(String info) {
        Message message = scriptHandler.obtainMessage();
        message.what = 80;
        message.obj = info;
        scriptHandler.sendMessage(message);
    }

    public void sendOutTalkPage() {
        scriptHandler.sendEmptyMessage(112);
    }

    public void sendReceiveMsg(JSONObject jsonObject) {
        Message message = scriptHandler.obtainMessage();
        message.what = 96;
        message.obj = jsonObject;
        scriptHandler.sendMessage(message);
    }

    /**
     * Posts code 48 with no payload; the registration body is built from SdkConfig when the
     * message is handled.
     */
    public void sendRegister() {
        scriptHandler.sendEmptyMessage(48);
    }

    public void sendRegisterInfo(String info) {
        Message message = scriptHandler.obtainMessage();
        message.what = 64;
        message.obj = info;
        scriptHandler.sendMessage(message);
    }

    public void sendTalkInfo(String info) {
        Message message = scriptHandler.obtainMessage();
        message.what = 32;
        message.obj = info;
        scriptHandler.sendMessage(message);
    }
}
