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

/**
 * One listener for the Me screen's buttons. target must be the MeFragment, since every branch
 * casts it.
 */
public final class MeSectionClickListener implements View.OnClickListener {
    // 0: my orders, 1: withdraw, 2: settings; 0 and 1 ask for login first
    public final int kind;
    public final Object target;

    public MeSectionClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                String string = PrefsHelper.INSTANCE.getString("local_phonenumber");
                String string2 = PrefsHelper.INSTANCE.getString("local_unionid");
                // The user counts as logged out only when both the phone number and the union id
                // are empty or null. Either one alone is enough to pass.
                if (TextUtils.isEmpty(string) && TextUtils.isEmpty(string2)) {
                    Context context = ((MeFragment) this.target).getContext();
                    RouteTarget routeTarget = RouteTarget.HXHG_LOGIN;
                    Postcard with = ARouter.getInstance().build(routeTarget.path).with(null);
                    if (context instanceof Activity) {
                        // From an Activity, login opens for a result with request code 1.
                        // Otherwise it is plain navigation.
                        with.navigation((Activity) context, 1);
                    } else {
                        with.navigation(context);
                    }
                } else {
                    Bundle bundle = new Bundle();
                    UserData userData = ((MeFragment) this.target).user;
                    // Null when the user data has not been loaded.
                    bundle.putString("canwithdrawmoney", userData == null ? null : userData.getCanWithDraw());
                    FragmentActivity activity = ((MeFragment) this.target).getActivity();
                    RouteTarget routeTarget2 = RouteTarget.ME_MY_WITHDRAW;
                    int i2 = ((MeFragment) this.target).requestCode;
                    Postcard with2 = ARouter.getInstance().build(routeTarget2.path).with(bundle);
                    // A requestCode of -1, or a host that is not an Activity, means navigate
                    // without waiting for a result.
                    if (i2 == -1 || !(activity instanceof Activity)) {
                        with2.navigation(activity);
                    } else {
                        with2.navigation(activity, i2);
                    }
                }
            } else if (i == 2) {
                // Settings opens without the login check.
                RouteNavigator.navigate(RouteNavigator.instance, ((MeFragment) this.target).getActivity(), null, RouteTarget.ME_SETTING, ((MeFragment) this.target).requestCode, 2);
            } else {
                // Any kind other than 0, 1 or 2 throws NullPointerException here.
                throw null;
            }
        } else {
            String string3 = PrefsHelper.INSTANCE.getString("local_phonenumber");
            String string4 = PrefsHelper.INSTANCE.getString("local_unionid");
            // This is the same login check as for withdraw.
            if (TextUtils.isEmpty(string3) && TextUtils.isEmpty(string4)) {
                Context context2 = ((MeFragment) this.target).getContext();
                RouteTarget routeTarget3 = RouteTarget.HXHG_LOGIN;
                Postcard with3 = ARouter.getInstance().build(routeTarget3.path).with(null);
                if (context2 instanceof Activity) {
                    with3.navigation((Activity) context2, 1);
                } else {
                    with3.navigation(context2);
                }
            } else {
                Bundle bundle2 = new Bundle();
                // The orders screen opens on the "全部" tab.
                bundle2.putString("tab", "全部");
                FragmentActivity activity2 = ((MeFragment) this.target).getActivity();
                RouteTarget routeTarget4 = RouteTarget.HXHG_MY_ORDER;
                int i3 = ((MeFragment) this.target).requestCode;
                Postcard with4 = ARouter.getInstance().build(routeTarget4.path).with(bundle2);
                if (i3 == -1 || !(activity2 instanceof Activity)) {
                    with4.navigation(activity2);
                } else {
                    with4.navigation(activity2, i3);
                }
            }
        }
    }
}
