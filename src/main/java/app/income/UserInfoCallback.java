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

/**
 * Fills MeFragment's profile and income fields from a UserData response. The body is first stored
 * in fragment.user.
 */
public final class UserInfoCallback implements Callback<UserData> {
    public final MeFragment fragment;

    @Override
    public void onFailed(Throwable th) {
        Intrinsics.checkParameterIsNotNull(th, "throwable");
    }

    public UserInfoCallback(MeFragment meFragment) {
        this.fragment = meFragment;
    }

    @Override
    public void onResponse(Response<UserData> response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        Object bodyTarget;
        // A null body updates nothing, so fragment.user keeps the previous user.
        if (this.fragment.getResources() != null && (bodyTarget = response.body) != null) {
            // Stored before the updates because every field below is read back from fragment.user.
            this.fragment.user = (UserData) bodyTarget;
            TextView textView = (TextView) this.fragment.findCachedView(R.id.tv_phonenumber);
            // Each lookup is checked and throws if the view is null. The throw stops the rest of
            // the updates.
            Intrinsics.checkExpressionValueIsNotNull(textView, "tv_phonenumber");
            StringBuilder builder = new StringBuilder().append("绑定号码：");
            UserData user = this.fragment.user;
            // A null phone number appends the text "null", giving 绑定号码：null. The invitation code
            // below behaves the same way.
            builder.append(user != null ? user.getPhonenumber() : null);
            textView.setText(builder.toString());
            TextView textView2 = (TextView) this.fragment.findCachedView(R.id.tv_username);
            Intrinsics.checkExpressionValueIsNotNull(textView2, "tv_username");
            UserData user2 = this.fragment.user;
            textView2.setText(user2 != null ? user2.getNickname() : null);
            TextView textView3 = (TextView) this.fragment.findCachedView(R.id.tv_invitation);
            Intrinsics.checkExpressionValueIsNotNull(textView3, "tv_invitation");
            StringBuilder builder2 = new StringBuilder().append("邀请码：");
            UserData user3 = this.fragment.user;
            builder2.append(user3 != null ? user3.getInvitationcode() : null);
            textView3.setText(builder2.toString());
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
            TextView textView4 = (TextView) this.fragment.findCachedView(R.id.tv_canwithdraw);
            Intrinsics.checkExpressionValueIsNotNull(textView4, "tv_canwithdraw");
            UserData user6 = this.fragment.user;
            // A null value from here down sets empty text rather than throwing.
            textView4.setText(user6 != null ? user6.getCanWithDraw() : null);
            TextView textView5 = (TextView) this.fragment.findCachedView(R.id.tv_alreadwithdraw);
            Intrinsics.checkExpressionValueIsNotNull(textView5, "tv_alreadwithdraw");
            UserData user7 = this.fragment.user;
            textView5.setText(user7 != null ? user7.getWithdraw() : null);
            TextView textView6 = (TextView) this.fragment.findCachedView(R.id.tv_myinteral);
            Intrinsics.checkExpressionValueIsNotNull(textView6, "tv_myinteral");
            UserData user8 = this.fragment.user;
            textView6.setText(user8 != null ? user8.getMyIntegral() : null);
            TextView textView7 = (TextView) this.fragment.findCachedView(R.id.tv_allwithdraw);
            Intrinsics.checkExpressionValueIsNotNull(textView7, "tv_allwithdraw");
            UserData user9 = this.fragment.user;
            textView7.setText(user9 != null ? user9.getAllincome() : null);
            TextView textView8 = (TextView) this.fragment.findCachedView(R.id.tv_todayincome);
            Intrinsics.checkExpressionValueIsNotNull(textView8, "tv_todayincome");
            UserData user10 = this.fragment.user;
            textView8.setText(user10 != null ? user10.getTodayIncome() : null);
            TextView textView9 = (TextView) this.fragment.findCachedView(R.id.tv_myteam);
            Intrinsics.checkExpressionValueIsNotNull(textView9, "tv_myteam");
            UserData user11 = this.fragment.user;
            textView9.setText(user11 != null ? user11.getMyTeam() : null);
        }
    }
}
