/*
 * Reacts to chat-service connection events by keeping the visitor id in preferences and binding it
 * to the fragment. onConnectStart binds a stored id at once. With no id stored, it sets the
 * fragment's isLoaded flag so that the id later delivered to onConnect is bound there.
 */
package app.home.goods;

import android.widget.Toast;
import app.chat.ChatClient;
import app.core.AppContext;
import app.core.PrefsHelper;
import callback.listener.ConnectListener;
import kotlin.jvm.internal.Intrinsics;

public final class VisitorCallback implements ConnectListener {
    public final ProductDetailFragment fragment;

    @Override
    public void onConnect(String visitorId) {
        if (visitorId == null) {
            Intrinsics.checkNotNullParameter(visitorId, "visitorId");
            throw null;
        } else if (!(visitorId.length() == 0)) {
            PrefsHelper.INSTANCE.putString("single_visitorID10439601", visitorId);
            // The new id is always saved for later clicks, but bound only when isLoaded is set,
            // which onConnectStart does when no id was stored.
            if (this.fragment.isLoaded) {
                ChatClient.bindVisitor(visitorId, this.fragment);
            }
        }
    }

    @Override
    public void onConnectStart() {
        String visitorId = PrefsHelper.INSTANCE.getString("single_visitorID10439601");
        // No stored id counts as an empty one.
        Boolean isEmpty = visitorId != null ? Boolean.valueOf(visitorId.length() == 0) : Boolean.TRUE;
        if (isEmpty == null) {
            Intrinsics.throwNpe();
            throw null;
        } else if (!isEmpty.booleanValue()) {
            ChatClient.bindVisitor(visitorId, this.fragment);
        } else {
            this.fragment.isLoaded = true;
        }
    }

    @Override
    public void onConnectFailure(String message) {
        if (message != null) {
            Toast.makeText(AppContext.findApplication(), "登录服务失败- " + message, Toast.LENGTH_SHORT).show();
        } else {
            Intrinsics.checkNotNullParameter(message, "s");
            throw null;
        }
    }

    public VisitorCallback(ProductDetailFragment productDetailFragment) {
        this.fragment = productDetailFragment;
    }
}
