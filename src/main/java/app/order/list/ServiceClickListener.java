/*
 * Opens the customer-service chat from the refund screen. If a visitor id is stored in
 * preferences, it first builds and starts a chat session whose visitor card carries the stored
 * user name and phone. The chat window is then opened in every case, with no preset messages and a
 * callback that does nothing.
 */
package app.order.list;

import android.view.View;

import app.chat.ChatClient;
import app.chat.ChatConfig;
import app.core.PrefsHelper;
import org.devio.as.proj.main.order.myorder.RefundOrderActivity;

/**
 * 客服的点击，仅仅是提供跳转入口
 */
public final class ServiceClickListener implements View.OnClickListener {
    public final RefundOrderActivity activity;

    @Override
    public final void onClick(View view) {
        String visitorId = PrefsHelper.INSTANCE.getString("single_visitorID10439601");
        if (visitorId != null) {
            ChatConfig chatConfig = ChatClient.createConfig("YOUR_CHAT_APP_ID", visitorId);
            // 传参给当前客服的名片
            String userInfo = PrefsHelper.INSTANCE.getString("local_username");
            chatConfig.visitor.setName(userInfo);
            userInfo = PrefsHelper.INSTANCE.getString("local_phonenumber");
            chatConfig.visitor.setPhone(userInfo);

            chatConfig.visitor.setCompany("星光优选");
            chatConfig.start();
        }
        // This runs even when no visitor id was found, in which case the chat opens without a
        // configured visitor card.
        ChatClient.openChat("YOUR_CHAT_APP_ID", "1", "", activity, null, ServiceEmptyCallback.instance);
    }

    public ServiceClickListener(RefundOrderActivity activity) {
        this.activity = activity;
    }
}
