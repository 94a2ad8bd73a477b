package app.home.goods;

import android.view.View;
import app.chat.ChatClient;
import app.chat.ChatConfig;
import app.core.PrefsHelper;
import callback.listener.ClickCallback;

public final class ServiceClickListener implements View.OnClickListener {
    public final ProductDetailFragment activity;

    public ServiceClickListener(ProductDetailFragment productDetailFragment) {
        this.activity = productDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        String string = PrefsHelper.INSTANCE.getString("single_visitorID10439601");
        if (string != null) {
            ChatConfig builder = ChatClient.createConfig("YOUR_COMPANY_ID", string);
            String string2 = PrefsHelper.INSTANCE.getString("local_username");
            builder.visitor.setName(string2);
            String string3 = PrefsHelper.INSTANCE.getString("local_phonenumber");
            builder.visitor.setPhone(string3);
            builder.visitor.setCompany("示例商城");
            builder.start();
        }
        ChatClient.openChat("YOUR_COMPANY_ID", "1", "", this.activity.getContext(), null, new ClickCallback() {
            @Override
            public void onClick() {
            }
        });
    }
}
