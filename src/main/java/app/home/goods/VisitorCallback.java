package app.home.goods;

import android.widget.Toast;
import app.chat.ChatClient;
import app.core.AppContext;
import app.core.PrefsHelper;
import callback.listener.ConnectListener;
import kotlin.jvm.internal.Intrinsics;

public final class VisitorCallback implements ConnectListener {
    public final ProductDetailFragment activity;

    @Override
    public void onConnect(String str) {
        if (str == null) {
            Intrinsics.checkNotNullParameter(str, "visitorId");
            throw null;
        } else if (!(str.length() == 0)) {
            PrefsHelper.INSTANCE.putString("single_visitorID10439601", str);
            if (this.activity.isLoaded) {
                ChatClient.bindVisitor(str, this.activity);
            }
        }
    }

    @Override
    public void onConnectStart() {
        String string = PrefsHelper.INSTANCE.getString("single_visitorID10439601");
        // No stored id counts as an empty one.
        Boolean valueOf = string != null ? Boolean.valueOf(string.length() == 0) : Boolean.TRUE;
        if (valueOf == null) {
            Intrinsics.throwNpe();
            throw null;
        } else if (!valueOf.booleanValue()) {
            ChatClient.bindVisitor(string, this.activity);
        } else {
            this.activity.isLoaded = true;
        }
    }

    @Override
    public void onConnectFailure(String str) {
        if (str != null) {
            Toast.makeText(AppContext.findApplication(), "登录服务失败- " + str, 0).show();
        } else {
            Intrinsics.checkNotNullParameter(str, "s");
            throw null;
        }
    }

    public VisitorCallback(ProductDetailFragment productDetailFragment) {
        this.activity = productDetailFragment;
    }
}
