/*
 * Opens the chat screen when the service button is clicked. If a visitor id was stored under the
 * key that VisitorCallback writes, it first starts a chat configuration carrying the visitor's
 * stored name, phone and company.
 */
package app.home.goods;

import android.view.View;
import app.chat.ChatClient;
import app.chat.ChatConfig;
import app.core.PrefsHelper;
import callback.listener.ClickCallback;

public final class ServiceClickListener implements View.OnClickListener {
    public final ProductDetailFragment fragment;

    public ServiceClickListener(ProductDetailFragment productDetailFragment) {
        this.fragment = productDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        String visitorId = PrefsHelper.INSTANCE.getString("single_visitorID10439601");
        // Without a stored id the configuration step is skipped and the chat is opened directly.
        if (visitorId != null) {
            ChatConfig config = ChatClient.createConfig("YOUR_COMPANY_ID", visitorId);
            String name = PrefsHelper.INSTANCE.getString("local_username");
            config.visitor.setName(name);
            String phone = PrefsHelper.INSTANCE.getString("local_phonenumber");
            config.visitor.setPhone(phone);
            config.visitor.setCompany("示例商城");
            config.start();
        }
        // The empty ClickCallback means opening the chat has no follow-up action.
        ChatClient.openChat("YOUR_COMPANY_ID", "1", "", this.fragment.getContext(), null, new ClickCallback() {
            @Override
            public void onClick() {
            }
        });
    }
}
