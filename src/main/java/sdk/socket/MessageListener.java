/*
 * Logs a socket message event with a fixed line, then one line per argument as Gson JSON.
 */
package sdk.socket;

import common.util.ImageLoader;

import com.google.gson.Gson;

import io.socket.emitter.Emitter;

public class MessageListener implements Emitter.Listener {
    @Override
    public void call(Object... args) {
        ImageLoader.log("SocketIOClient message");

        for (Object arg : args) {
            ImageLoader.log("SocketIOClient message: " + new Gson().toJson(arg));
        }
    }
}
