package sdk.socket;

import common.util.ImageLoader;

import o.g.b.j;

import p.a.c.a;

/**
 * Logs each argument of an error event; leaves the connected flags unchanged.
 */
public class ErrorListener implements a.a_2 {
    @Override
    public void a(Object... args) {
        ImageLoader.log("SocketIOClient error");

        StringBuilder builder = new StringBuilder();
        for (Object a : args) {
            ImageLoader.log("SocketIOClient error: " + new j().a(a));
            builder.append(new j().a(a));
        }

    }
}
