/*
 * Moves SDK events from any thread onto the main thread and fans them out to listeners. Each
 * dispatch method posts a coded Message to the static main-looper uiHandler, and its handleMessage
 * switches on that code to call the matching listener field of the singleton. Where a code carries
 * a payload, message.obj holds it as a String. Besides calling listeners, some codes change shared
 * SdkConfig state: a connect failure clears the guest-session flag, and a close code of "1" shuts
 * the socket and discards the shared WebView.
 */
package app.chat;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.WebView;
import android.widget.LinearLayout;

import app.login.callback.EmptyLoginCallback;

import com.example.weblibrary.Activity.KFChatActivity;

import java.io.IOException;
import java.io.StringReader;
import java.util.Iterator;

import common.util.ImageLoader;

import callback.listener.AgentListener;
import callback.listener.ChatListener;
import callback.listener.ClickCallback;
import callback.listener.CloseListener;
import callback.listener.ConnectListener;
import callback.listener.MessageListener;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import sdk.config.SdkConfig;
import sdk.socket.SocketManager.SocketHolder;

public class ChatHandler {
    /**
     * Every listener field is public and may stay null. The handler checks each one on the main
     * thread before calling it, so an unset listener means that event goes unheard, while the side
     * effects below still happen.
     */
    public ChatListener chatListener;
    public CloseListener closeListener;
    public ConnectListener connectListener;
    public MessageListener messageListener;
    public AgentListener agentListener;
    public ClickCallback screenClosedCallback;

    /**
     * The class loader creates the single instance once, the first time InstanceHolder is touched,
     * with no explicit locking.
     */
    public static class InstanceHolder {
        public static final ChatHandler instance = new ChatHandler();
    }

    public static ChatHandler getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Bound to the main looper, so every callback below runs on the UI thread whatever thread
     * called a dispatch method.
     */
    public static Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override // android.os.Handler
        public void handleMessage(Message message) {
            switch (message.what) {
                // Code 256 is posted by dispatchReady. chatListener must be an EmptyLoginCallback
                // here, or the cast throws ClassCastException.
                case 256:
                    if (ChatHandler.getInstance().chatListener != null) {
                        ((EmptyLoginCallback) InstanceHolder.instance.chatListener).onVisitorIdFailed();
                        return;
                    }
                    return;
                // Code 257 reports an empty visitor id through the same cast.
                case 257:
                    if (ChatHandler.getInstance().chatListener != null) {
                        ((EmptyLoginCallback) InstanceHolder.instance.chatListener).onVisitorIdReceived("");
                        return;
                    }
                    return;
                case 258:
                    if (ChatHandler.getInstance().connectListener != null) {
                        InstanceHolder.instance.connectListener.onConnectStart();
                        return;
                    }
                    return;
                // connectInfo is the visitorId that ChatSdk.handleResponse passes to
                // dispatchConnect.
                case 259: {
                    String connectInfo = (String) message.obj;
                    if (ChatHandler.getInstance().connectListener != null) {
                        InstanceHolder.instance.connectListener.onConnect(connectInfo);
                        return;
                    }
                    return;
                }
                // The guest-session flag is cleared even with no listener set, so
                // ChatSdk.requestLoginCheck and ResponseCallback stop registering until the flag
                // is set again.
                case 260: {
                    String failure = (String) message.obj;
                    if (ChatHandler.getInstance().connectListener != null) {
                        InstanceHolder.instance.connectListener.onConnectFailure(failure);
                    }
                    SdkConfig.hasGuestSession = false;
                    return;
                }
                case 261: {
                    String messageJson = (String) message.obj;
                    // The listener gets the raw JSON before parsing, so it still sees messages
                    // that fail to parse below.
                    if (ChatHandler.getInstance().messageListener != null) {
                        InstanceHolder.instance.messageListener.onMessage(messageJson);
                    }
                    try {
                        JsonElement root;
                        // Strict parse: trailing text after the first value raises
                        // JsonSyntaxException, and reader errors are rewrapped as Gson exceptions
                        // so the outer catch handles them too.
                        try {
                            JsonReader jsonReader = new JsonReader(new StringReader(messageJson));
                            root = JsonParser.parseReader(jsonReader);
                            if (!root.isJsonNull() && jsonReader.peek() != JsonToken.END_DOCUMENT) {
                                throw new JsonSyntaxException("Did not consume the entire document.");
                            }
                        } catch (MalformedJsonException e) {
                            throw new JsonSyntaxException(e);
                        } catch (IOException e) {
                            throw new JsonIOException(e);
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                        // Expects an object holding a msgList array. For example,
                        // {"msgList":[{"sender":"2","workerName":"W1"}]} ends in
                        // onAgentName("W1"). A missing msgList makes get return null, and the
                        // resulting NullPointerException is caught below.
                        Iterator<JsonElement> iterator = ((JsonArray) ((JsonObject) root).get("msgList")).iterator();
                        while (iterator.hasNext()) {
                            JsonElement next = iterator.next();
                            if (!(next instanceof JsonNull)) {
                                JsonObject item = (JsonObject) next;
                                String sender = item.get("sender").getAsString();
                                // Sender "2" is the agent side
                                if (sender != null && sender.equals("2")) {
                                    String workerName = item.get("workerName").getAsString();
                                    // An empty workerName falls back to companyName, and if both
                                    // are empty nothing is reported. A field absent from an item
                                    // throws NullPointerException, which ends the loop for the
                                    // remaining items.
                                    if (workerName != null && !workerName.isEmpty()) {
                                        ImageLoader.log("workerName: " + workerName);
                                        if (InstanceHolder.instance.agentListener != null) {
                                            InstanceHolder.instance.agentListener.onAgentName(workerName);
                                        }
                                    } else {
                                        String companyName = item.get("companyName").getAsString();
                                        if (companyName != null && !companyName.isEmpty()) {
                                            ImageLoader.log("companyName: " + companyName);
                                            if (InstanceHolder.instance.agentListener != null) {
                                                InstanceHolder.instance.agentListener.onAgentName(companyName);
                                            }
                                        }
                                    }
                                }
                            } else {
                                ImageLoader.log("body: JsonNull");
                            }
                        }
                        return;
                    } catch (JsonParseException | NullPointerException e) {
                        e.printStackTrace();
                        ImageLoader.logError(e.getLocalizedMessage());
                        return;
                    }
                }
                case 262: {
                    String talk = (String) message.obj;
                    if (ChatHandler.getInstance().messageListener != null) {
                        InstanceHolder.instance.messageListener.onTalk(talk);
                        return;
                    }
                    return;
                }
                case 263: {
                    // Code 263 carries the server's close JSON. Only code "1" tears the session
                    // down; any other code is ignored.
                    String closeJson = (String) message.obj;
                    try {
                        JsonElement closeElement;
                        try {
                            JsonReader jsonReader = new JsonReader(new StringReader(closeJson));
                            closeElement = JsonParser.parseReader(jsonReader);
                            if (!closeElement.isJsonNull() && jsonReader.peek() != JsonToken.END_DOCUMENT) {
                                throw new JsonSyntaxException("Did not consume the entire document.");
                            }
                        } catch (MalformedJsonException e) {
                            throw new JsonSyntaxException(e);
                        } catch (IOException e) {
                            throw new JsonIOException(e);
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                        // getAsJsonObject throws IllegalStateException when the root is not an
                        // object, and that is caught below along with the parse errors.
                        if (closeElement.getAsJsonObject().get("code").getAsString().equals("1")) {
                            SocketHolder.instance.close();
                            // The close listener hears of the close once the session is torn down
                            CloseListener listener = ChatHandler.getInstance().closeListener;
                            // Resetting these flags and nulling the WebView below means the next
                            // ChatSdk.init builds and loads a fresh page, while
                            // ScriptBridge.runScript drops scripts until then.
                            SdkConfig.hasGuestSession = false;
                            SdkConfig.pageLoaded = false;
                            WebView webView = SdkConfig.webView;
                            if (webView != null) {
                                // Detaches the shared WebView from its container, which is cast to
                                // LinearLayout, then clears only its in-memory cache, since false
                                // keeps the disk files.
                                if (webView.getParent() != null) {
                                    ((LinearLayout) SdkConfig.webView.getParent()).removeView(SdkConfig.webView);
                                }
                                SdkConfig.webView.clearCache(false);
                                SdkConfig.webView = null;
                            }
                            if (listener != null) {
                                listener.onClose();
                            }
                            return;
                        }
                        return;
                    } catch (JsonParseException | IllegalStateException | NullPointerException e) {
                        e.printStackTrace();
                        ImageLoader.logError(e.getLocalizedMessage());
                        return;
                    }
                }
                // Code 264 is posted by dispatchScreenClosed.
                case 264:
                    if (ChatHandler.getInstance().screenClosedCallback != null) {
                        InstanceHolder.instance.screenClosedCallback.onClick();
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    };

    /**
     * Each dispatch method only posts to uiHandler and returns at once, so it can be called from
     * any thread. The listener runs later on the main thread, in posting order.
     */
    public void dispatchClose(String closeJson) {
        Message message = uiHandler.obtainMessage();
        message.what = 263;
        message.obj = closeJson;
        uiHandler.sendMessage(message);
    }

    public void dispatchConnect(String connectInfo) {
        Message message = uiHandler.obtainMessage();
        message.what = 259;
        message.obj = connectInfo;
        uiHandler.sendMessage(message);
    }

    public void dispatchConnectFailure(String failure) {
        Message message = uiHandler.obtainMessage();
        message.what = 260;
        message.obj = failure;
        uiHandler.sendMessage(message);
    }

    /**
     * Empty messages carry no obj, for codes whose handler reads no payload.
     */
    public void dispatchConnectStart() {
        uiHandler.sendEmptyMessage(258);
    }

    public void dispatchMessage(String messageJson) {
        Message message = uiHandler.obtainMessage();
        message.what = 261;
        message.obj = messageJson;
        uiHandler.sendMessage(message);
    }

    /**
     * Posts 256, which the handler delivers as onVisitorIdFailed.
     */
    public void dispatchReady() {
        uiHandler.sendEmptyMessage(256);
    }

    public void dispatchScreenClosed() {
        uiHandler.sendEmptyMessage(264);
    }

    public void dispatchTalk(String talk) {
        Message message = uiHandler.obtainMessage();
        message.what = 262;
        message.obj = talk;
        uiHandler.sendMessage(message);
    }
}
