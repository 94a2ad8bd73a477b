/*
 * Fills the profile and earnings header of MeFragment from a UserData response. onResponse stores
 * the body in the fragment's user field, then finds each TextView and the avatar ImageView through
 * findCachedView and writes one UserData field into each. The avatar background is cleared first,
 * then set to a grey placeholder or filled by ImageLoader from the head image URL. A failure only
 * null-checks the throwable.
 */
package app.income;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import app.net.call.Callback;
import app.net.call.Response;

import common.util.ImageLoader;

import org.devio.as.proj.main.R;
import org.devio.as.proj.main.model.UserData;

public final class UserInfoCallback implements Callback<UserData> {
    public final MeFragment fragment;

    @Override
    public void onFailed(Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
    }

    public UserInfoCallback(MeFragment meFragment) {
        this.fragment = meFragment;
    }

    @Override
    public void onResponse(Response<UserData> response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        Object body;
        // Nothing is written unless getResources() is non-null and the body is present. The body
        // is stored before any view is filled, so fragment.user holds the new data even if a later
        // view update throws.
        if (this.fragment.getResources() != null && (body = response.body) != null) {
            this.fragment.user = (UserData) body;
            // checkExpressionValueIsNotNull throws when the view was not found. Nothing here
            // catches it, so the fields after that view stay unset.
            TextView phoneView = (TextView) this.fragment.findCachedView(R.id.tv_phonenumber);
            Intrinsics.checkExpressionValueIsNotNull(phoneView, "tv_phonenumber");
            StringBuilder phoneText = new StringBuilder().append("绑定号码：");
            UserData user = this.fragment.user;
            // StringBuilder.append(null) adds the text null, so a missing phone number shows the
            // prefix followed by null.
            phoneText.append(user != null ? user.getPhonenumber() : null);
            phoneView.setText(phoneText.toString());
            TextView usernameView = (TextView) this.fragment.findCachedView(R.id.tv_username);
            Intrinsics.checkExpressionValueIsNotNull(usernameView, "tv_username");
            UserData user2 = this.fragment.user;
            // Unlike the prefixed fields, a missing nickname goes in as setText(null), which
            // leaves the view empty.
            usernameView.setText(user2 != null ? user2.getNickname() : null);
            TextView invitationView = (TextView) this.fragment.findCachedView(R.id.tv_invitation);
            Intrinsics.checkExpressionValueIsNotNull(invitationView, "tv_invitation");
            StringBuilder invitationText = new StringBuilder().append("邀请码：");
            UserData user3 = this.fragment.user;
            invitationText.append(user3 != null ? user3.getInvitationcode() : null);
            invitationView.setText(invitationText.toString());
            ((ImageView) this.fragment.findCachedView(R.id.user_avatar)).setBackgroundResource(0);
            UserData user4 = this.fragment.user;
            // A null or empty URL shows the grey placeholder. Otherwise the URL and the view are
            // passed to ImageLoader.loadImage.
            if (TextUtils.isEmpty(user4 != null ? user4.getHeadimgurl() : null)) {
                ((ImageView) this.fragment.findCachedView(R.id.user_avatar)).setBackgroundResource(R.drawable.ic_board_grey);
            } else {
                UserData user5 = this.fragment.user;
                if (user5 != null) {
                    String headimgurl = user5.getHeadimgurl();
                    if (headimgurl != null) {
                        ImageView avatarView = (ImageView) this.fragment.findCachedView(R.id.user_avatar);
                        Intrinsics.checkExpressionValueIsNotNull(avatarView, "user_avatar");
                        ImageLoader.loadImage(avatarView, headimgurl);
                    }
                }
            }
            // The remaining six fields go to their views with no prefix, exactly as UserData
            // returns them, so a null value leaves that view empty.
            TextView canWithdrawView = (TextView) this.fragment.findCachedView(R.id.tv_canwithdraw);
            Intrinsics.checkExpressionValueIsNotNull(canWithdrawView, "tv_canwithdraw");
            UserData user6 = this.fragment.user;
            canWithdrawView.setText(user6 != null ? user6.getCanWithDraw() : null);
            TextView alreadyWithdrawView = (TextView) this.fragment.findCachedView(R.id.tv_alreadwithdraw);
            Intrinsics.checkExpressionValueIsNotNull(alreadyWithdrawView, "tv_alreadwithdraw");
            UserData user7 = this.fragment.user;
            alreadyWithdrawView.setText(user7 != null ? user7.getWithdraw() : null);
            TextView integralView = (TextView) this.fragment.findCachedView(R.id.tv_myinteral);
            Intrinsics.checkExpressionValueIsNotNull(integralView, "tv_myinteral");
            UserData user8 = this.fragment.user;
            integralView.setText(user8 != null ? user8.getMyIntegral() : null);
            TextView allIncomeView = (TextView) this.fragment.findCachedView(R.id.tv_allwithdraw);
            Intrinsics.checkExpressionValueIsNotNull(allIncomeView, "tv_allwithdraw");
            UserData user9 = this.fragment.user;
            allIncomeView.setText(user9 != null ? user9.getAllincome() : null);
            TextView todayIncomeView = (TextView) this.fragment.findCachedView(R.id.tv_todayincome);
            Intrinsics.checkExpressionValueIsNotNull(todayIncomeView, "tv_todayincome");
            UserData user10 = this.fragment.user;
            todayIncomeView.setText(user10 != null ? user10.getTodayIncome() : null);
            TextView teamView = (TextView) this.fragment.findCachedView(R.id.tv_myteam);
            Intrinsics.checkExpressionValueIsNotNull(teamView, "tv_myteam");
            UserData user11 = this.fragment.user;
            teamView.setText(user11 != null ? user11.getMyTeam() : null);
        }
    }
}
