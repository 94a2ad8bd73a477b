/*
 * Click handler for the withdraw action on AllIncomeDetailActivity. At click time it reads the
 * phone number from a shared Ref.ObjectRef and the stored unionid. It then routes either to the
 * login page or, through RouteNavigator, to the withdraw page.
 */
package app.income;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import org.devio.as.proj.main.me.AllIncomeDetailActivity;

import app.core.PrefsHelper;
import app.route.RouteNavigator;
import app.route.RouteNavigator.RouteTarget;

public final class IncomeWithdrawClickListener implements View.OnClickListener {
    public final AllIncomeDetailActivity activity;
    /**
     * The ref is read on every click, so a value written into it after construction is still seen.
     */
    public final Ref.ObjectRef phoneNumberRef;

    public IncomeWithdrawClickListener(AllIncomeDetailActivity activity, Ref.ObjectRef phoneNumberRef) {
        this.activity = activity;
        this.phoneNumberRef = phoneNumberRef;
    }

    @Override
    public final void onClick(View view) {
        String unionId = PrefsHelper.INSTANCE.getString("local_unionid");
        // The user counts as not logged in only when both the phoneNumberRef's string and the stored
        // unionid are empty.
        if (TextUtils.isEmpty((String) this.phoneNumberRef.element) && TextUtils.isEmpty(unionId)) {
            // Not logged in: open the login page
            AllIncomeDetailActivity activity = this.activity;
            RouteTarget destination = RouteTarget.HXHG_LOGIN;
            Intrinsics.checkParameterIsNotNull(destination, "destination");
            // The login route is built with no extras. When the target is an Activity, it is
            // opened with request code 1, so the result comes back to that activity; otherwise it
            // is opened as a plain context.
            Postcard postcard = ARouter.getInstance().build(destination.path).with(null);
            if (!(activity instanceof Activity)) {
                postcard.navigation(activity);
            } else {
                postcard.navigation(activity, 1);
            }
        } else {
            // A logged-in user is sent to ME_MY_WITHDRAW, and the null and the trailing 1 and 2
            // are passed to RouteNavigator.navigate unchanged.
            RouteNavigator.navigate(RouteNavigator.instance, this.activity, null, RouteTarget.ME_MY_WITHDRAW, 1, 2);
        }
    }
}
