/*
 * Logs a socket error event: a fixed line first, then each argument serialized to JSON by Gson on
 * its own line.
 */
package sdk.socket;

import common.util.ImageLoader;

import com.google.gson.Gson;

import io.socket.emitter.Emitter;

public class ErrorListener implements Emitter.Listener {
    @Override
    public void call(Object... args) {
        ImageLoader.log("SocketIOClient error");

        StringBuilder builder = new StringBuilder();
        for (Object arg : args) {
            ImageLoader.log("SocketIOClient error: " + new Gson().toJson(arg));
            builder.append(new Gson().toJson(arg));
        }

    }
}
