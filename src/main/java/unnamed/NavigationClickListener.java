/*
 * Routes taps on a MeFragment screen to ARouter destinations, with the int type fixed at
 * construction choosing one of twelve behaviours in a single switch. Types 0, 1, 2 and 7 read the
 * stored phone number and union id and open either the login route or the all-income route. Types
 * 3 to 6 open the login route when both stored values are empty and otherwise do nothing. Types 8
 * to 11 skip that check and open the my-order route with a "tab" string in a Bundle. Every
 * navigating branch ends the same way: with an Activity context it navigates with request code 1,
 * otherwise through the plain context overload.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.core.PrefsHelper;
import app.income.MeFragment;
import app.route.RouteNavigator;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

// Without a stored phone number or union id the user is sent to the login page.
public final class NavigationClickListener implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick. Only 0 to 11 are handled; any other value reaches the
     * default branch, which throws a NullPointerException because it throws null.
     */
    public final int type;
    /**
     * Held as Object but cast to MeFragment wherever a context is needed, so passing any other
     * type fails with ClassCastException on the first click that reaches a cast.
     */
    public final Object host;

    /**
     * The view argument is never read, so the outcome depends only on type, host and the two
     * stored preference values as they are at click time.
     */
    @Override
    public final void onClick(final View view) {
        // Declared once for the whole switch and assigned inside each case; no case reads a value
        // left by another, since each click runs exactly one case and returns.
        Context localContext;
        Postcard postcard;
        Bundle bundle;
        RouteNavigator.RouteTarget localRouteTarget;
        // Each case ends in its own return or throw, so no branch falls through into the next.
        switch (this.type) {
            // The user counts as logged out only when both stored values are empty.
            // TextUtils.isEmpty treats null and "" alike, so having just a phone number or just a
            // union id is enough to take the else branch.
            case 0: {
                if (TextUtils.isEmpty(
                                PrefsHelper.INSTANCE.getString(
                                        "local_phonenumber"))
                        && TextUtils.isEmpty(
                                PrefsHelper.INSTANCE.getString("local_unionid"))) {
                    // getContext is read at click time, and a fragment that is not attached can
                    // return null. Null fails the instanceof test below and is handed unchanged to
                    // the context overload.
                    localContext =
                            ((MeFragment) this.host).getContext();
                    localRouteTarget = RouteNavigator.RouteTarget.HXHG_LOGIN;
                    // The path comes from the enum constant. The Postcard is built before the
                    // context type is known, so one object serves whichever of the two navigation
                    // calls runs.
                    postcard =
                            ARouter.getInstance().build(localRouteTarget.path).with(null);
                    // Only an Activity can receive a result for a request code, so any other
                    // context, including null, uses the overload without one and returns early.
                    if (!(localContext instanceof Activity)) {
                        postcard.navigation(localContext);
                        return;
                    }
                } else {
                    localContext =
                            ((MeFragment) this.host).getContext();
                    // Same flow as the login branch but to the all-income route; both branches
                    // drop through to the shared Activity call below.
                    localRouteTarget = RouteNavigator.RouteTarget.ALL_INCOME;
                    postcard =
                            ARouter.getInstance().build(localRouteTarget.path).with(null);
                    if (!(localContext instanceof Activity)) {
                        postcard.navigation(localContext);
                        return;
                    }
                }
                // Reached from either branch when the context is an Activity. Request code 1 is
                // shared by every navigating case in this switch, so a result handler cannot tell
                // the destinations apart by code alone.
                postcard.navigation((Activity) localContext, 1);
                return;
            }
            // Same choice as type 0: login when both stored ids are empty, all-income otherwise.
            case 1: {
                if (TextUtils.isEmpty(
                            PrefsHelper.INSTANCE.getString("local_phonenumber"))
          && TextUtils.isEmpty(
                              PrefsHelper.INSTANCE.getString("local_unionid"))) {
                    localContext =
                            ((MeFragment) this.host).getContext();
                    localRouteTarget = RouteNavigator.RouteTarget.HXHG_LOGIN;
                    postcard =
                            ARouter.getInstance().build(localRouteTarget.path).with(null);
                    if (!(localContext instanceof Activity)) {
                        postcard.navigation(localContext);
                        return;
                    }
                } else {
                    localContext =
                            ((MeFragment) this.host).getContext();
                    localRouteTarget = RouteNavigator.RouteTarget.ALL_INCOME;
                    postcard =
                            ARouter.getInstance().build(localRouteTarget.path).with(null);
                    if (!(localContext instanceof Activity)) {
                        postcard.navigation(localContext);
                        return;
                    }
                }
                postcard.navigation((Activity) localContext, 1);
                return;
            }
            // Same login-or-income choice as types 0 and 1.
            case 2: {
                if (TextUtils.isEmpty(
                                PrefsHelper.INSTANCE.getString(
                                        "local_phonenumber"))
                        && TextUtils.isEmpty(
                                PrefsHelper.INSTANCE.getString("local_unionid"))) {
                    localContext =
                            ((MeFragment) this.host).getContext();
                    localRouteTarget = RouteNavigator.RouteTarget.HXHG_LOGIN;
                    postcard =
                            ARouter.getInstance().build(localRouteTarget.path).with(null);
                    if (!(localContext instanceof Activity)) {
                        postcard.navigation(localContext);
                        return;
                    }
                } else {
                    localContext =
                            ((MeFragment) this.host).getContext();
                    localRouteTarget = RouteNavigator.RouteTarget.ALL_INCOME;
                    postcard =
                            ARouter.getInstance().build(localRouteTarget.path).with(null);
                    if (!(localContext instanceof Activity)) {
                        postcard.navigation(localContext);
                        return;
                    }
                }
                postcard.navigation((Activity) localContext, 1);
                return;
            }
            // This case only guards login. When either stored id is present the if is skipped and
            // the click does nothing; types 4, 5 and 6 repeat this exactly.
            case 3: {
                if (TextUtils.isEmpty(
                                PrefsHelper.INSTANCE.getString(
                                        "local_phonenumber"))
                        && TextUtils.isEmpty(
                                PrefsHelper.INSTANCE.getString("local_unionid"))) {
                    localContext =
                            ((MeFragment) this.host).getContext();
                    localRouteTarget = RouteNavigator.RouteTarget.HXHG_LOGIN;
                    postcard =
                            ARouter.getInstance().build(localRouteTarget.path).with(null);
                    if (!(localContext instanceof Activity)) {
                        postcard.navigation(localContext);
                    } else {
                        // Both navigation calls sit inside the if, so neither can run once a phone
                        // number or union id is stored.
                        postcard.navigation((Activity) localContext, 1);
                    }
                }
                // A logged-in user reaches this return with no navigation at all.
                return;
            }
            // Identical to type 3: login only, nothing when logged in.
            case 4: {
                if (TextUtils.isEmpty(
                                PrefsHelper.INSTANCE.getString(
                                        "local_phonenumber"))
                        && TextUtils.isEmpty(
                                PrefsHelper.INSTANCE.getString("local_unionid"))) {
                    localContext =
                            ((MeFragment) this.host).getContext();
                    localRouteTarget = RouteNavigator.RouteTarget.HXHG_LOGIN;
                    postcard =
                            ARouter.getInstance().build(localRouteTarget.path).with(null);
                    if (!(localContext instanceof Activity)) {
                        postcard.navigation(localContext);
                    } else {
                        postcard.navigation((Activity) localContext, 1);
                    }
                }
                return;
            }
            // Identical to type 3.
            case 5: {
                if (TextUtils.isEmpty(
                                PrefsHelper.INSTANCE.getString(
                                        "local_phonenumber"))
                        && TextUtils.isEmpty(
                                PrefsHelper.INSTANCE.getString("local_unionid"))) {
                    localContext =
                            ((MeFragment) this.host).getContext();
                    localRouteTarget = RouteNavigator.RouteTarget.HXHG_LOGIN;
                    postcard =
                            ARouter.getInstance().build(localRouteTarget.path).with(null);
                    if (!(localContext instanceof Activity)) {
                        postcard.navigation(localContext);
                    } else {
                        postcard.navigation((Activity) localContext, 1);
                    }
                }
                return;
            }
            // Identical to type 3.
            case 6: {
                if (TextUtils.isEmpty(
                                PrefsHelper.INSTANCE.getString(
                                        "local_phonenumber"))
                        && TextUtils.isEmpty(
                                PrefsHelper.INSTANCE.getString("local_unionid"))) {
                    localContext =
                            ((MeFragment) this.host).getContext();
                    localRouteTarget = RouteNavigator.RouteTarget.HXHG_LOGIN;
                    postcard =
                            ARouter.getInstance().build(localRouteTarget.path).with(null);
                    if (!(localContext instanceof Activity)) {
                        postcard.navigation(localContext);
                    } else {
                        postcard.navigation((Activity) localContext, 1);
                    }
                }
                return;
            }
            // Follows the login-or-income choice of types 0 to 2, not the login-only guard of
            // types 3 to 6.
            case 7: {
                if (TextUtils.isEmpty(
                                PrefsHelper.INSTANCE.getString(
                                        "local_phonenumber"))
                        && TextUtils.isEmpty(
                                PrefsHelper.INSTANCE.getString("local_unionid"))) {
                    localContext =
                            ((MeFragment) this.host).getContext();
                    localRouteTarget = RouteNavigator.RouteTarget.HXHG_LOGIN;
                    postcard =
                            ARouter.getInstance().build(localRouteTarget.path).with(null);
                    if (!(localContext instanceof Activity)) {
                        postcard.navigation(localContext);
                        return;
                    }
                } else {
                    localContext =
                            ((MeFragment) this.host).getContext();
                    localRouteTarget = RouteNavigator.RouteTarget.ALL_INCOME;
                    postcard =
                            ARouter.getInstance().build(localRouteTarget.path).with(null);
                    if (!(localContext instanceof Activity)) {
                        postcard.navigation(localContext);
                        return;
                    }
                }
                postcard.navigation((Activity) localContext, 1);
                return;
            }
            // Types 8 to 11 open the my-order route whichever ids are stored and differ only in
            // the string put under "tab".
            case 8: {
                bundle = new Bundle();
                // The tab value is the literal text itself, so the receiving page must match this
                // exact string; types 9, 10 and 11 pass three other literals under the same key.
                bundle.putString("tab", "待付款");
                localContext = ((MeFragment) this.host).getContext();
                localRouteTarget = RouteNavigator.RouteTarget.HXHG_MY_ORDER;
                // Unlike the other cases, a filled Bundle is attached here, carrying the tab
                // choice to the destination.
                postcard = ARouter.getInstance().build(localRouteTarget.path).with(bundle);
                if (!(localContext instanceof Activity)) {
                    postcard.navigation(localContext);
                    return;
                }
                // Same request code 1 as every other navigating case.
                postcard.navigation((Activity) localContext, 1);
                return;
            }
            // Same as type 8 with a different tab literal.
            case 9: {
                bundle = new Bundle();
                bundle.putString("tab", "待发货");
                localContext = ((MeFragment) this.host).getContext();
                localRouteTarget = RouteNavigator.RouteTarget.HXHG_MY_ORDER;
                postcard = ARouter.getInstance().build(localRouteTarget.path).with(bundle);
                if (!(localContext instanceof Activity)) {
                    postcard.navigation(localContext);
                    return;
                }
                postcard.navigation((Activity) localContext, 1);
                return;
            }
            // Same as type 8 with a different tab literal.
            case 10: {
                bundle = new Bundle();
                bundle.putString("tab", "待收货");
                localContext = ((MeFragment) this.host).getContext();
                localRouteTarget = RouteNavigator.RouteTarget.HXHG_MY_ORDER;
                postcard = ARouter.getInstance().build(localRouteTarget.path).with(bundle);
                if (!(localContext instanceof Activity)) {
                    postcard.navigation(localContext);
                    return;
                }
                postcard.navigation((Activity) localContext, 1);
                return;
            }
            // Same as type 8 with a different tab literal.
            case 11: {
                bundle = new Bundle();
                bundle.putString("tab", "已完成");
                localContext = ((MeFragment) this.host).getContext();
                localRouteTarget = RouteNavigator.RouteTarget.HXHG_MY_ORDER;
                postcard = ARouter.getInstance().build(localRouteTarget.path).with(bundle);
                if (!(localContext instanceof Activity)) {
                    postcard.navigation(localContext);
                    return;
                }
                postcard.navigation((Activity) localContext, 1);
                return;
            }
            // Any type outside 0 to 11 ends here. Throwing null raises a NullPointerException at
            // click time rather than when the listener is built.
            default:
                throw null;
        }
    }

    /**
     * Stores both values without checking them, so a bad type or host only shows up when the view
     * is clicked.
     */
    public NavigationClickListener(final int type, final Object host) {
        this.type = type;
        this.host = host;
    }
}
