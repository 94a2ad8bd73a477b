package sdk.socket;

import common.util.ImageLoader;

import o.g.b.j;

import p.a.c.a;

/**
 * Only logs; connected and SdkConfig.socketConnected are left as they are.
 */
public class ReconnectListener implements a.a_2 {
    @Override
    public void a(Object... args) {
        ImageLoader.log("SocketIOClient reconnect");

        StringBuilder builder = new StringBuilder();
        for (Object a : args) {
            ImageLoader.log("SocketIOClient reconnect: " + new j().a(a));
            builder.append(new j().a(a));
        }
    }
}
