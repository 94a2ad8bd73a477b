package app.login.callback;

import kotlin.jvm.internal.Intrinsics;

import app.chat.ChatClient;
import callback.listener.ChatListener;

public final class EmptyLoginCallback implements ChatListener {

    @Override
    public void onVisitorIdReceived(String visitorId) {
        if (visitorId == null) {
            Intrinsics.checkNotNullParameter(visitorId, "s");
            throw null;
        }

    }


    /**
     * When no visitor id can be obtained, logs in to the chat client with an empty visitor id,
     * keeping whatever login listener was set before.
     */
    @Override
    public void onVisitorIdFailed() {
        ChatClient.INSTANCE.login("", null);
    }

}
