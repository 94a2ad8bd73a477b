/*
 * Owns a Socket.IO client connection for the SDK, reached through the holder's shared instance.
 * connect() builds a websocket-only socket from SdkConfig's URL and visitor params, attaches the
 * listeners, and starts connecting. The connect, disconnect, connect-error and timeout listeners
 * keep the connected field and SdkConfig.socketConnected in step, and on connect ScriptBridge is
 * asked to send its register call. Incoming custom events go to EventForwarder, send() emits on
 * that same custom event only while connected, and close() detaches listeners and drops the
 * socket.
 */
package sdk.socket;

import java.net.URISyntaxException;

import common.util.ImageLoader;

import com.google.gson.Gson;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import app.chat.ScriptBridge;

import sdk.config.SdkConfig;

public class SocketManager {
    public Socket socket;

    /**
     * The JVM initializes this holder on first access to instance, giving lazy, thread-safe
     * creation of the shared SocketManager.
     */
    public static class SocketHolder {
        public static final SocketManager instance = new SocketManager();
    }

    /**
     * Written by the lifecycle listeners below; send() reads it to decide whether to emit at all.
     */
    public boolean connected = false;
    /**
     * Taken only by send() around its socket check and emit.
     */
    public final Object lock = new Object();

    public final Emitter.Listener errorListener = new ErrorListener();
    public final Emitter.Listener messageListener = new MessageListener();
    public final Emitter.Listener disconnectListener = new Emitter.Listener() {

        @Override
        public void call(Object... args) {
            ImageLoader.log("SocketIOClient disconnect");

            StringBuilder builder = new StringBuilder();
            for (Object arg : args) {
                ImageLoader.log("SocketIOClient disconnect: " + new Gson().toJson(arg));
                builder.append(new Gson().toJson(arg));
            }

            // Only the two flags change here; the socket field is left as is.
            SdkConfig.socketConnected = false;
            connected = false;
        }
    };

    public final Emitter.Listener connectErrorListener = new Emitter.Listener() {

        @Override
        public void call(Object... args) {
            ImageLoader.log("SocketIOClient connect error");

            StringBuilder builder = new StringBuilder();
            for (Object arg : args) {
                ImageLoader.log("SocketIOClient connect error: " + new Gson().toJson(arg));
                builder.append(new Gson().toJson(arg));
            }

            SdkConfig.socketConnected = false;
            connected = false;
        }
    };
    public final Emitter.Listener connectTimeoutListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            ImageLoader.log("SocketIOClient connect timeout");

            StringBuilder builder = new StringBuilder();
            for (Object arg : args) {
                ImageLoader.log("SocketIOClient connect timeout: " + new Gson().toJson(arg));
                builder.append(new Gson().toJson(arg));
            }

            SdkConfig.socketConnected = false;
            connected = false;

        }
    };

    public final Emitter.Listener connectListener = new Emitter.Listener() {

        @Override
        public void call(Object... args) {
            ImageLoader.log("SocketIOClient connected");

            StringBuilder builder = new StringBuilder();
            for (Object arg : args) {
                ImageLoader.log("SocketIOClient connected: " + new Gson().toJson(arg));
                builder.append(new Gson().toJson(arg));
            }

            SdkConfig.socketConnected = true;
            connected = true;

            // 请求接口
            ScriptBridge.getInstance().sendRegister();
        }
    };

    public final Emitter.Listener reconnectListener = new ReconnectListener();
    public final Emitter.Listener eventListener = new EventForwarder();


    /**
     * Emits data on the custom event only if connected is true and a socket exists; otherwise the
     * data is dropped with no error and no queueing.
     */
    public void send(final Object data) {
        if (connected) {
            synchronized (lock) {
                if (socket != null) {
                    socket.emit("com_eiisys_sdk", data);
                }
            }
        }
    }

    /**
     * Passes the same event/listener pairs used in connect() to off(), then close(), then clears
     * the field. The error and message listeners are not among them.
     */
    public void close() {
        ImageLoader.log("SocketIOClient close");

        if (socket != null) {
            socket.off("connect", connectListener);
            socket.off("disconnect", disconnectListener);
            socket.off("connect_error", connectErrorListener);
            socket.off("connect_timeout", connectTimeoutListener);
            socket.off("reconnect", reconnectListener);
            socket.off("com_eiisys_sdk", eventListener);

            socket.close();
            socket = null;
        }
    }

    public void connect() {
        try {
            IO.Options options = new IO.Options();
            // Websocket only, with no polling fallback; reconnection retries start after 1000 ms,
            // and the connect timeout is 500 ms.
            options.transports = new String[]{"websocket"};
            options.reconnection = true;
            options.reconnectionDelay = 1000L;
            options.timeout = 500;
            // visitorParams is appended as it stands, with no encoding done here.
            options.query = "srv=kfsdk&arg=" + SdkConfig.visitorParams;

            String uri = SdkConfig.socketUrl;

            ImageLoader.log("SocketIOClient connecting " + uri);

            // close if exist
            if (socket != null) {
                // Runs before the new socket is built, so the old one's listeners are passed to
                // off() before the field is overwritten.
                close();
            }

            // IO.socket only builds the client; a bad socketUrl throws URISyntaxException, caught
            // below, and leaves socket null.
            socket = IO.socket(uri, options);
            // These two listeners only log.
            socket.on("error", errorListener);
            socket.on("message", messageListener);

            socket.on("connect", connectListener);
            socket.on("disconnect", disconnectListener);
            socket.on("connect_error", connectErrorListener);
            socket.on("connect_timeout", connectTimeoutListener);
            socket.on("reconnect", reconnectListener);

            socket.on("com_eiisys_sdk", eventListener);

            // Every listener is attached before connect() is called.
            socket.connect();
        } catch (URISyntaxException e) {
            // A bad URI is logged and swallowed; connected and SdkConfig.socketConnected are not
            // touched here.
            e.printStackTrace();
            ImageLoader.logError(e.getLocalizedMessage());

        }
    }
}
