package app.order.ui;

import android.view.View;

import app.chat.ChatClient;
import app.chat.ChatConfig;
import app.core.PrefsHelper;
import callback.listener.ClickCallback;

import org.devio.as.proj.main.order.MyOrderSecretActivity;

/**
 * Opens customer service from MyOrderSecretActivity.
 */
public final class ServiceClickListener implements View.OnClickListener {
    public final MyOrderSecretActivity activity;

    @Override
    public final void onClick(View view) {
        // The visitor id is stored under "single_visitorID10439601". When it exists, the saved
        // name and phone are put into the config before it is applied. The service screen opens
        // in either case.
        String visitorId = PrefsHelper.INSTANCE.getString("single_visitorID10439601");
        if (visitorId != null) {
            ChatConfig config = ChatClient.createConfig("YOUR_APP_ID", visitorId);
            String name=PrefsHelper.INSTANCE.getString("local_username");
            config.visitor.setName(name);

            String phone=PrefsHelper.INSTANCE.getString("local_phonenumber");
            config.visitor.setPhone(phone);

            config.visitor.setCompany("示例商城");

            config.start();
        }
        ChatClient.openChat("YOUR_APP_ID", "1", "", this.activity, null, ServiceClickListener.EmptyClickCallback.INSTANCE);
    }

    public ServiceClickListener(MyOrderSecretActivity activity) {
        this.activity = activity;
    }

    public static final class EmptyClickCallback implements ClickCallback {
        public static final ServiceClickListener.EmptyClickCallback INSTANCE = new ServiceClickListener.EmptyClickCallback();

        @Override
        public final void onClick() {
        }
    }
}
