package sdk.socket;

import common.util.ImageLoader;

import o.g.b.j;

import p.a.c.a;

/**
 * Logs each argument of a message event; nothing is forwarded.
 */
public class MessageListener implements a.a_2 {
    @Override
    public void a(Object... args) {
        ImageLoader.log("SocketIOClient message");

        for (Object a : args) {
            ImageLoader.log("SocketIOClient message: " + new j().a(a));
        }
    }
}
