package sdk.socket;

import org.json.JSONObject;

import io.socket.emitter.Emitter;

import app.chat.ScriptBridge;

public class EventForwarder implements Emitter.Listener {
    @Override
    public void call(Object... args) {
        for (int i = 0, len = args.length; i < len; i++) {
            // Every argument must be a JSONObject; any other type throws and skips the remaining ones.
            JSONObject event = (JSONObject) args[i];

            ScriptBridge.getInstance().sendReceiveMsg(event);

        }
    }
}
