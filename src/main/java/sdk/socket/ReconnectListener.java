/*
 * Logs a socket reconnect event with a fixed line, then one line per argument as Gson JSON; no
 * state changes.
 */
package sdk.socket;

import common.util.ImageLoader;

import com.google.gson.Gson;

import io.socket.emitter.Emitter;

public class ReconnectListener implements Emitter.Listener {
    @Override
    public void call(Object... args) {
        ImageLoader.log("SocketIOClient reconnect");

        StringBuilder builder = new StringBuilder();
        for (Object arg : args) {
            ImageLoader.log("SocketIOClient reconnect: " + new Gson().toJson(arg));
            builder.append(new Gson().toJson(arg));
        }
    }
}
