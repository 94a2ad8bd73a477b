/*
 * Handles clicks in the profile section of a MeFragment by branching on a fixed kind code. The
 * orders and withdraw branches first read the stored phone number and union id. If both are empty,
 * they route to login. Otherwise they route to their page with a bundle built from the fragment's
 * state. Settings goes through the shared navigator without a login check.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;

import app.core.PrefsHelper;
import app.income.MeFragment;
import app.route.RouteNavigator;
import app.route.RouteNavigator.RouteTarget;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;

import org.devio.as.proj.main.model.UserData;

public final class MeSectionClickListener implements View.OnClickListener {
    // 0: my orders, 1: withdraw, 2: settings; 0 and 1 ask for login first
    public final int kind;
    public final Object target;

    public MeSectionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                String phoneNumber = PrefsHelper.INSTANCE.getString("local_phonenumber");
                String unionId = PrefsHelper.INSTANCE.getString("local_unionid");
                // The user counts as logged out only when both stored values are empty; either one
                // alone is enough to go on.
                if (TextUtils.isEmpty(phoneNumber) && TextUtils.isEmpty(unionId)) {
                    Context context = ((MeFragment) this.target).getContext();
                    Postcard postcard = ARouter.getInstance().build(RouteTarget.HXHG_LOGIN.path).with(null);
                    // A result with request code 1 is asked for only when the fragment's context
                    // is an Activity; otherwise the login route starts without one.
                    if (context instanceof Activity) {
                        postcard.navigation((Activity) context, 1);
                    } else {
                        postcard.navigation(context);
                    }
                } else {
                    Bundle bundle = new Bundle();
                    UserData userData = ((MeFragment) this.target).user;
                    // With no loaded user, the withdraw amount goes into the bundle as null
                    // instead of failing.
                    bundle.putString("canwithdrawmoney", userData == null ? null : userData.getCanWithDraw());
                    FragmentActivity activity = ((MeFragment) this.target).getActivity();
                    int requestCode = ((MeFragment) this.target).requestCode;
                    Postcard postcard = ARouter.getInstance().build(RouteTarget.ME_MY_WITHDRAW.path).with(bundle);
                    // Request code -1 means no result is wanted. A FragmentActivity is an
                    // Activity, so the instanceof test fails only when getActivity() returned
                    // null.
                    if (requestCode == -1 || !(activity instanceof Activity)) {
                        postcard.navigation(activity);
                    } else {
                        postcard.navigation(activity, requestCode);
                    }
                }
            } else if (kind == 2) {
                // Settings passes the fragment's request code and flag value 2 to the navigator.
                RouteNavigator.navigate(RouteNavigator.instance, ((MeFragment) this.target).getActivity(), null, RouteTarget.ME_SETTING, ((MeFragment) this.target).requestCode, 2);
            } else {
                // Any kind outside 0 to 2 throws a NullPointerException.
                throw null;
            }
        } else {
            String phoneNumber = PrefsHelper.INSTANCE.getString("local_phonenumber");
            String unionId = PrefsHelper.INSTANCE.getString("local_unionid");
            if (TextUtils.isEmpty(phoneNumber) && TextUtils.isEmpty(unionId)) {
                Context context = ((MeFragment) this.target).getContext();
                Postcard postcard = ARouter.getInstance().build(RouteTarget.HXHG_LOGIN.path).with(null);
                if (context instanceof Activity) {
                    postcard.navigation((Activity) context, 1);
                } else {
                    postcard.navigation(context);
                }
            } else {
                Bundle bundle = new Bundle();
                // The orders page opens on the tab labelled "全部" (all).
                bundle.putString("tab", "全部");
                FragmentActivity activity = ((MeFragment) this.target).getActivity();
                int requestCode = ((MeFragment) this.target).requestCode;
                Postcard postcard = ARouter.getInstance().build(RouteTarget.HXHG_MY_ORDER.path).with(bundle);
                if (requestCode == -1 || !(activity instanceof Activity)) {
                    postcard.navigation(activity);
                } else {
                    postcard.navigation(activity, requestCode);
                }
            }
        }
    }
}
