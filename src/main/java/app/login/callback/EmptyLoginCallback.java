package app.login.callback;

import q.n.c.d;

import app.chat.ChatClient;
import app.visitor.listener.VisitorIdListener;

public final class EmptyLoginCallback implements VisitorIdListener {

    @Override
    public void onVisitorIdReceived(String str) {
        if (str == null) {
            d.a("s");
            throw null;
        }

    }


    /**
     * When no visitor id can be obtained, logs in to the chat client with empty strings for both
     * arguments.
     */
    @Override
    public void onVisitorIdFailed() {
        ChatClient.INSTANCE.login("", "");
    }

}
