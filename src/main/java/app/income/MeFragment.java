/*
 * Shows the user's stored profile and figures, and wires the clicks of this screen. onResume reads
 * the stored open id, union id and phone number. With a phone number it fills the name, invitation
 * code and phone from storage. With neither a union id nor a phone number it resets every figure
 * to a not-logged-in placeholder. Whenever either of the two is present it also sends the three
 * values to LoginApi.saveUserData. onViewCreated starts a course-notice request and attaches one
 * listener per clickable view. Views are found through findCachedView, whose id-to-view map
 * onDestroyView empties, so a recreated layout is looked up afresh.
 */
package app.income;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import app.core.PrefsHelper;
import app.network.ApiClient;
import app.net.api.AccountApi;
import app.net.api.LoginApi;
import app.ui.base.BaseFragment2;

import org.devio.as.proj.main.R;
import org.devio.as.proj.main.model.UserData;

import unnamed.MeSectionClickListener;
import unnamed.NavigationClickListener;

public final class MeFragment extends BaseFragment2 {

    /**
     * Compared with the incoming request code in onActivityResult.
     */
    public final int requestCode = 1001;
    public UserData user;

    /**
     * Maps each view id to the View found under getView(). findCachedView creates it on first use,
     * and onDestroyView clears it rather than dropping it.
     */
    public HashMap viewCache;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the hierarchy being destroyed. Clearing them makes the next
        // findCachedView call search the new hierarchy instead of returning stale views.
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String local_openid = PrefsHelper.INSTANCE.getString("local_openid");
        String local_phonenumber = PrefsHelper.INSTANCE.getString("local_phonenumber");
        String local_unionid = PrefsHelper.INSTANCE.getString("local_unionid");
        // Phone sign-in case, where the texts come straight from stored values; for example, a
        // stored phone of "123" shows as "绑定号码：123".
        if (!TextUtils.isEmpty(local_phonenumber)) {
            TextView mTvUserName = (TextView)this.findCachedView(R.id.tv_username);
            Intrinsics.checkExpressionValueIsNotNull(mTvUserName, "tv_username");
            mTvUserName.setText(PrefsHelper.INSTANCE.getString("local_username"));
            TextView mTvInviteCode = (TextView)this.findCachedView(R.id.tv_invitation);
            Intrinsics.checkExpressionValueIsNotNull(mTvInviteCode, "tv_invitation");
            mTvInviteCode.setText(new StringBuilder().append("邀请码：")
                    .append(PrefsHelper.INSTANCE.getString("local_invitationcode")).toString());
            TextView mTvBindPhone = (TextView)this.findCachedView(R.id.tv_phonenumber);
            Intrinsics.checkExpressionValueIsNotNull(mTvBindPhone, "tv_phonenumber");
            mTvBindPhone.setText("绑定号码：" + local_phonenumber);
        }

        // The user counts as signed out only when both the union id and the phone are empty. A
        // union id alone skips the texts above but still takes the request branch below. That
        // request passes each value through String.valueOf, so a missing value is sent as the text
        // "null".
        TextView textView;
        //未登录
        if(TextUtils.isEmpty(local_unionid) && TextUtils.isEmpty(local_phonenumber)) {
            textView = (TextView)this.findCachedView(R.id.tv_username);
            Intrinsics.checkExpressionValueIsNotNull(textView, "tv_username");
            textView.setText("未登录");
            textView = (TextView)this.findCachedView(R.id.tv_invitation);
            Intrinsics.checkExpressionValueIsNotNull(textView, "tv_invitation");
            textView.setText("邀请码---");
            textView = (TextView)this.findCachedView(R.id.tv_phonenumber);
            Intrinsics.checkExpressionValueIsNotNull(textView, "tv_phonenumber");
            textView.setText("绑定号码---");
            // Balances and counts go back to zero text, so the TextViews keep no figures from an
            // earlier signed-in state.
            textView = (TextView)this.findCachedView(R.id.tv_canwithdraw);
            Intrinsics.checkExpressionValueIsNotNull(textView, "tv_canwithdraw");
            textView.setText("0.0");
            textView = (TextView)this.findCachedView(R.id.tv_alreadwithdraw);
            Intrinsics.checkExpressionValueIsNotNull(textView, "tv_alreadwithdraw");
            textView.setText("0.0");
            textView = (TextView)this.findCachedView(R.id.tv_myinteral);
            Intrinsics.checkExpressionValueIsNotNull(textView, "tv_myinteral");
            textView.setText("0");
            textView = (TextView)this.findCachedView(R.id.tv_allwithdraw);
            Intrinsics.checkExpressionValueIsNotNull(textView, "tv_allwithdraw");
            textView.setText("0.0");
            textView = (TextView)this.findCachedView(R.id.tv_todayincome);
            Intrinsics.checkExpressionValueIsNotNull(textView, "tv_todayincome");
            textView.setText("0.0");
            textView = (TextView)this.findCachedView(R.id.tv_myteam);
            Intrinsics.checkExpressionValueIsNotNull(textView, "tv_myteam");
            textView.setText("0");
            ((ImageView)this.findCachedView(R.id.user_avatar)).setBackgroundResource(0);
            ((ImageView)this.findCachedView(R.id.user_avatar)).setBackgroundResource(R.mipmap.common_img_default_avatar);
        }else{
            //已微信登录或者手机登录，重新获取基础数据
            ApiClient.INSTANCE
                    .createService(LoginApi.class)
                    .saveUserData(String.valueOf(local_openid), String.valueOf(local_unionid), String.valueOf(local_phonenumber)).enqueue(new UserInfoCallback(this));
        }

    }

    /**
     * Runs once the layout exists, so findCachedView can reach it through getView(); a null view
     * throws first. The course-notice request starts on every view creation, and its result goes
     * to CourseNoticeCallback. Each clickable view gets its own listener carrying an integer and
     * this fragment. MeSectionClickListener takes 0 to 2 and NavigationClickListener takes 0 to
     * 11, and each integer is used once within its listener class.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }

        ApiClient.INSTANCE.createService(
                AccountApi.class)
                .getCourseNotice()
                .enqueue(new CourseNoticeCallback());


        ((TextView)findCachedView(R.id.tv_myorder)).setOnClickListener(new MeSectionClickListener( 0,this));
        ((TextView)findCachedView(R.id.tv_withdraw)).setOnClickListener(new MeSectionClickListener( 1, this ));
        ((ImageView)findCachedView(R.id.img_setting)).setOnClickListener(new MeSectionClickListener( 2,this ));

        ((TextView)findCachedView(R.id.tv_username)).setOnClickListener(new NavigationClickListener( 3,  this));
        ((ImageView)findCachedView(R.id.user_avatar)).setOnClickListener(new NavigationClickListener( 4, this));
        //邀请码
        ((TextView)findCachedView(R.id.tv_invitation)).setOnClickListener(new NavigationClickListener( 5, this));
        //绑定号码
        ((TextView)findCachedView(R.id.tv_phonenumber)).setOnClickListener(new NavigationClickListener( 6, this));
        //总收入
        ((RelativeLayout)findCachedView(R.id.rl_allincome)).setOnClickListener(new NavigationClickListener( 7, this));

        ((LinearLayout)findCachedView(R.id.lv_pay)).setOnClickListener(new NavigationClickListener( 8, this));
        ((LinearLayout)findCachedView(R.id.lv_ship)).setOnClickListener(new NavigationClickListener( 9, this));
        ((LinearLayout)findCachedView(R.id.lv_receipt)).setOnClickListener(new NavigationClickListener( 10, this));
        ((LinearLayout)findCachedView(R.id.lv_publish)).setOnClickListener(new NavigationClickListener( 11, this));


        ((LinearLayout)findCachedView(R.id.ln_allincome)).setOnClickListener(new NavigationClickListener( 0, this));
        ((LinearLayout)findCachedView(R.id.ln_todayncome)).setOnClickListener(new NavigationClickListener( 1, this));
        ((LinearLayout)findCachedView(R.id.ln_myteam)).setOnClickListener(new NavigationClickListener( 2, this));
    }

    /**
     * Checks viewCache first and searches getView() only on a miss. Before the view exists it
     * returns null and caches nothing. An id that is not in the layout is stored as null, and the
     * next call treats that as a miss and searches again.
     */
    public View findCachedView(int  id) {
        if(viewCache==null){
            viewCache=new HashMap();
        }

        View view=(View) viewCache.get(id);

        if(view==null){
            view=getView();

            if(view==null){
                return null;
            }

            view= view.findViewById(id);

            viewCache.put(id,view);

        }
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode) {
        }

    }
}
