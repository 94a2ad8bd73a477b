package app.order.ui;

import android.view.View;

import app.core.PrefsHelper;

import org.devio.as.proj.main.order.MyOrderSecretActivity;

/**
 * Opens customer service from MyOrderSecretActivity.
 */
public final class ServiceClickListener implements View.OnClickListener {
    public final MyOrderSecretActivity activity;

    @Override
    public final void onClick(View it) {
        // The visitor id is stored under "single_visitorID" followed by the app id. When it
        // exists, the saved name and phone are put into the config before it is applied. The
        // service screen opens in either case.
        String visitorId = PrefsHelper.INSTANCE.getString("single_visitorID" + "YOUR_APP_ID");
        if (visitorId != null) {
            o.e.a.b.b config = o.e.a.b.a.a_2.a.a("YOUR_APP_ID", visitorId);
            String name=PrefsHelper.INSTANCE.getString("local_username");
            config.a.setName(name);

            String phone=PrefsHelper.INSTANCE.getString("local_phonenumber");
            config.a.setPhone(phone);

            config.a.setCompany("示例商城");

            config.a();
        }
        o.e.a.b.a.a_2.a.a("YOUR_APP_ID", "1", "", this.activity, null, ServiceClickListener.EmptyClickCallback.INSTANCE);
    }

    public ServiceClickListener(MyOrderSecretActivity activity) {
        this.activity = activity;
    }

    public static final class EmptyClickCallback implements o.e.a.a.a {
        public static final ServiceClickListener.EmptyClickCallback INSTANCE = new ServiceClickListener.EmptyClickCallback();

        @Override
        public final void a() {
        }
    }
}
