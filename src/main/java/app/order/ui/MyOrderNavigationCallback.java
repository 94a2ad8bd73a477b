/*
 * Reacts to a JPay payment result for a RechargeFragment. On success it routes through ARouter to
 * the my-order screen with the tab argument "全部", then finishes the fragment's host activity.
 * Cancel and error leave the screen as it is.
 */
package app.order.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import app.route.RouteNavigator.RouteTarget;
import com.javen205.jpay.JPay;

public final class MyOrderNavigationCallback implements JPay.JPayListener {
    public final RechargeFragment fragment;

    @Override
    public void onPaySuccess() {
        Bundle bundle = new Bundle();
        bundle.putString("tab", "全部");
        Context context = fragment.getContext();
        RouteTarget destination = RouteTarget.HXHG_MY_ORDER;
        Postcard postcard = ARouter.getInstance().build(destination.path).with(bundle);
        // A non-Activity context, null included, navigates without a request code; an Activity
        // navigates with request code 1.
        if (!(context instanceof Activity)) {
            postcard.navigation(context);
        } else {
            postcard.navigation((Activity) context, 1);
        }

        // Finishing runs after navigation starts, and is skipped when the fragment has no host
        // activity.
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void onPayCancel() {

    }

    @Override
    public void onPayError(int code,   String message)
    {
    }


    public MyOrderNavigationCallback(RechargeFragment fragment)
    {
        this.fragment = fragment;
    }
}
