package sdk.socket;

import v.c.c;

import p.a.c.a;

import app.chat.ScriptBridge;

public class EventForwarder implements a.a_2 {
    @Override
    public void a(Object... args) {
        for (int i = 0, len = args.length; i < len; i++) {
            // Every argument must be a c; any other type throws and skips the remaining ones.
            c event = (c) args[i];

            ScriptBridge.getInstance().sendReceiveMsg(event);

        }
    }
}
