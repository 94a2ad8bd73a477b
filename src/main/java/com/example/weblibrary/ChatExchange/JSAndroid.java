package com.example.weblibrary.ChatExchange;

import android.webkit.JavascriptInterface;

import java.io.IOException;
import java.io.StringReader;

import common.util.ImageLoader;

import o.g.b.d0.s_2;
import o.g.b.f0.a;
import o.g.b.f0.b;
import o.g.b.f0.d;
import o.g.b.o_2;
import o.g.b.p_2;
import o.g.b.r_2;
import o.g.b.t_2;
import o.g.b.x_2;

import app.chat.ChatHandler;
import sdk.socket.SocketManager;

import v.c.c;

/**
 * WebView exposes these methods to page JavaScript and calls them on its own background thread,
 * not the UI thread.
 */
public class JSAndroid {

    @JavascriptInterface
    public void emitMsg(String msg) {
        // 解析JSON
        StringReader reader = new StringReader(msg);
        o_2 element;
        try {
            a jsonReader = new a(reader);
            element = t_2.a(jsonReader);
            // Content left over after the first value is rejected, unless element.f() is true.
            if (!element.f() && jsonReader.C() != b.END_DOCUMENT) {
                throw new x_2("Did not consume the entire document.");
            }
        } catch (d e) {
            throw new x_2(e);
        } catch (IOException e) {
            throw new p_2(e);
        } catch (NumberFormatException e) {
            throw new x_2(e);
        }
        r_2 jsonObject = element.b();
        // 构造数据
        c chatObject = new c();
        // If any field fails with v.c.b, the error is logged and the write is skipped, so a
        // partial message is never sent.
        try {
            chatObject.b("version", jsonObject.a("version").a());
            chatObject.b("packageType", jsonObject.a("packageType").a());
            chatObject.a("packageId", jsonObject.a("packageId").d());
            chatObject.a("clientId", jsonObject.a("clientId").d());
            // A missing body key gives null here. It is written as null rather than treated as an
            // error.
            s_2.e bodyNode = jsonObject.a.a("body");
            chatObject.a("body", bodyNode != null ? bodyNode.g : null);
            // 触发数据
            SocketManager.Holder.instance.write(chatObject);
        } catch (v.c.b e) {
            e.printStackTrace();
            ImageLoader.logError(e.getLocalizedMessage());
        }

    }

    @JavascriptInterface
    public void talkInfo(String msg) {
        // The raw string is passed on without parsing.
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
