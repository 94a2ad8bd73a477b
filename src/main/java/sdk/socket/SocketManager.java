package sdk.socket;

import java.net.URISyntaxException;

import common.util.ImageLoader;

import o.g.b.j;

import p.a.b.b;
import p.a.b.h;
import p.a.c.a;

import app.chat.ScriptBridge;

import sdk.config.SdkConfig;

/**
 * Holds at most one socket: connect() closes any existing one before creating the next.
 */
public class SocketManager {
    public h socket;

    public static class SocketHolder {
        public static final SocketManager instance = new SocketManager();
    }

    /**
     * Mirrors SdkConfig.socketConnected; both are written only by the connect, disconnect,
     * connect_error and connect_timeout listeners.
     */
    public boolean connected = false;
    public final Object lock = new Object();

    public final a.a_2 errorListener = new ErrorListener();
    public final a.a_2 messageListener = new MessageListener();
    public final a.a_2 disconnectListener = new a.a_2() {

        @Override
        public void a(Object... args) {
            ImageLoader.log("SocketIOClient disconnect");

            StringBuilder builder = new StringBuilder();
            for (Object a : args) {
                ImageLoader.log("SocketIOClient disconnect: " + new j().a(a));
                builder.append(new j().a(a));
            }

            SdkConfig.socketConnected = false;
            connected = false;
        }
    };

    public final a.a_2 connectErrorListener = new a.a_2() {

        @Override
        public void a(Object... args) {
            ImageLoader.log("SocketIOClient connect error");

            StringBuilder builder = new StringBuilder();
            for (Object a : args) {
                ImageLoader.log("SocketIOClient connect error: " + new j().a(a));
                builder.append(new j().a(a));
            }

            SdkConfig.socketConnected = false;
            connected = false;
        }
    };
    public final a.a_2 connectTimeoutListener = new a.a_2() {
        @Override
        public void a(Object... args) {
            ImageLoader.log("SocketIOClient connect timeout");

            StringBuilder builder = new StringBuilder();
            for (Object a : args) {
                ImageLoader.log("SocketIOClient connect timeout: " + new j().a(a));
                builder.append(new j().a(a));
            }

            SdkConfig.socketConnected = false;
            connected = false;

        }
    };

    /**
     * Sets both flags before sendRegister, so the registration can already go out through send().
     */
    public final a.a_2 connectListener = new a.a_2() {

        @Override
        public void a(Object... args) {
            ImageLoader.log("SocketIOClient connected");

            StringBuilder builder = new StringBuilder();
            for (Object a : args) {
                ImageLoader.log("SocketIOClient connected: " + new j().a(a));
                builder.append(new j().a(a));
            }

            SdkConfig.socketConnected = true;
            connected = true;

            // 请求接口
            ScriptBridge.getInstance().sendRegister();
        }
    };

    public final a.a_2 reconnectListener = new ReconnectListener();
    public final a.a_2 eventListener = new EventForwarder();


    /**
     * Drops data when not connected or the socket is null; nothing is queued or retried.
     */
    public void send(final Object data) {
        if (connected) {
            synchronized (lock) {
                if (socket != null) {
                    socket.a("com_eiisys_sdk", data);
                }
            }
        }
    }

    /**
     * Passes the same event/listener pairs used in connect() to a(), then c(), then clears the
     * field. The error and message listeners are not among them.
     */
    public void close() {
        ImageLoader.log("SocketIOClient close");

        if (socket != null) {
            socket.a("connect", connectListener);
            socket.a("disconnect", disconnectListener);
            socket.a("connect_error", connectErrorListener);
            socket.a("connect_timeout", connectTimeoutListener);
            socket.a("reconnect", reconnectListener);
            socket.a("com_eiisys_sdk", eventListener);

            socket.c();
            socket = null;
        }
    }

    public void connect() {
        try {
            b.a options = null;
            options = new b.a();
            options.l = new String[]{"websocket"};
            options.r = true;
            options.t = 1000L;
            options.y = 500;
            // With empty visitorParams this is "srv=kfsdk&arg=".
            options.p = "srv=kfsdk&arg=" + SdkConfig.visitorParams;

            String uri = SdkConfig.socketUrl;

            ImageLoader.log("SocketIOClient connecting " + uri);

            // close if exist
            if (socket != null) {
                // Runs before the new socket is built, so the old one's listeners are passed to
                // a() before the field is overwritten.
                close();
            }

            // A malformed socketUrl throws URISyntaxException here; it is only logged, and socket
            // stays null.
            socket = b.a(uri, options);
            socket.b("error", errorListener);
            socket.b("message", messageListener);

            socket.b("connect", connectListener);
            socket.b("disconnect", disconnectListener);
            socket.b("connect_error", connectErrorListener);
            socket.b("connect_timeout", connectTimeoutListener);
            socket.b("reconnect", reconnectListener);

            socket.b("com_eiisys_sdk", eventListener);

            // Every listener is attached before a() is called.
            socket.a();
        } catch (URISyntaxException e) {
            e.printStackTrace();
            ImageLoader.logError(e.getLocalizedMessage());

        }
    }
}
