package support;

import app.core.PrefsHelper;
import app.net.api.LoginApi;
import app.network.ApiClient;
import org.devio.as.proj.main.model.UserData;

/**
 * An inviter who earns: the shop pays a user the rebate of each paid order of the users they invited.
 */
public final class Invitation {
    /**
     * Registers the inviter as the app's user (phone and invitation code stored, as the app's login
     * stores them), an invitee under the inviter's code, and a paid order of the invitee
     * (Orders.place: rebate 1.5, 2 points).
     */
    public static UserData inviterWithIncome(String inviter, String invitee) {
        UserData user = Shop.register(inviter);
        PrefsHelper.INSTANCE.putString("local_invitationcode", user.getInvitationcode());
        LoginApi login = ApiClient.createService(LoginApi.class);
        Shop.await(login.sendSms(invitee));
        Shop.await(login.wechatPhoneLogin(invitee, Shop.server().smsCode(invitee), "secret", user.getInvitationcode()));
        Orders.place(invitee, "待发货");
        return user;
    }
}
