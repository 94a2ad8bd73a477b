/*
 * Bridge methods that page JavaScript calls on the WebView object. emitMsg parses its string
 * strictly into a Gson object and copies version, packageType, packageId, clientId and body into
 * an org.json object. It then sends that object through the shared socket singleton. The other
 * methods hand the raw string, unparsed, to the ChatHandler singleton, and print ignores its
 * argument.
 */
package com.example.weblibrary.ChatExchange;

import android.webkit.JavascriptInterface;

import java.io.IOException;
import java.io.StringReader;

import common.util.ImageLoader;

import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import app.chat.ChatHandler;
import sdk.socket.SocketManager;

import org.json.JSONException;
import org.json.JSONObject;

public class JSAndroid {

    @JavascriptInterface
    public void emitMsg(String msg) {
        // 解析JSON
        StringReader reader = new StringReader(msg);
        JsonElement element;
        // Parsing is strict: only one complete JSON value is accepted, so input such as "{}x"
        // fails instead of parsing silently.
        try {
            JsonReader jsonReader = new JsonReader(reader);
            element = JsonParser.parseReader(jsonReader);
            // Content left over after the first value is rejected, unless the value is JSON null.
            if (!element.isJsonNull() && jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonSyntaxException("Did not consume the entire document.");
            }
        } catch (MalformedJsonException e) {
            throw new JsonSyntaxException(e);
        } catch (IOException e) {
            throw new JsonIOException(e);
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
        // A top-level value that is not an object, such as "[1]" or "5", makes getAsJsonObject
        // throw IllegalStateException, which nothing here catches.
        JsonObject jsonObject = element.getAsJsonObject();
        // 构造数据
        JSONObject chatObject = new JSONObject();
        // If any field fails with JSONException, the error is logged and the write is skipped, so a
        // partial message is never sent.
        try {
            chatObject.put("version", jsonObject.get("version").getAsString());
            chatObject.put("packageType", jsonObject.get("packageType").getAsString());
            // getAsInt accepts numeric strings, so both 7 and "7" give 7, while "abc" throws
            // NumberFormatException, which this catch does not cover.
            chatObject.put("packageId", jsonObject.get("packageId").getAsInt());
            chatObject.put("clientId", jsonObject.get("clientId").getAsInt());
            JsonElement bodyNode = jsonObject.get("body");
            chatObject.put("body", bodyNode);
            // 触发数据
            SocketManager.SocketHolder.instance.send(chatObject);
        } catch (JSONException e) {
            e.printStackTrace();
            ImageLoader.logError(e.getLocalizedMessage());
        }

    }

    @JavascriptInterface
    public void talkInfo(String msg) {
        // These three forwards pass the string through unchanged.
        ChatHandler.getInstance().dispatchMessage(msg);
    }

    @JavascriptInterface
    public void clearUnreadNum(String msg) {
        ChatHandler.getInstance().dispatchTalk(msg);
    }

    @JavascriptInterface
    public void getQuitState(String msg) {
        ChatHandler.getInstance().dispatchClose(msg);
    }

    @JavascriptInterface
    public void print(String msg) {
    }
}
