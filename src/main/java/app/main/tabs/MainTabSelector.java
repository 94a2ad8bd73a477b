package app.main.tabs;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import kotlin.jvm.internal.Intrinsics;

import app.core.PrefsHelper;
import app.route.RouteNavigator.RouteTarget;
import lib.ui.tab.common.TabLayout;

/**
 * Installed by MainTabs as the bottom bar's listener. It keeps the pager page and
 * host.selectedIndex in step with the tapped tab.
 */
public class MainTabSelector implements TabLayout.OnTabSelectedListener {
    public final MainTabs host;

    public MainTabSelector(MainTabs mainTabs) {
        this.host = mainTabs;
    }

    @Override
    public void onTabSelected(int index, Object prevInfo, Object nextInfo) {
        boolean noPhoneNumber = true;
        this.host.tabView.setCurrentItem(index);
        this.host.selectedIndex = index;
        // Only index 2, the 我的 tab, runs the login check. A stored phone number, openid or unionid counts as
        // logged in. The login page opens only when all three are empty.
        if (index == 2) {
            if (!TextUtils.isEmpty(PrefsHelper.INSTANCE.getString("local_phonenumber"))) {
                noPhoneNumber = false;
            }
            if (noPhoneNumber && TextUtils.isEmpty(PrefsHelper.INSTANCE.getString("local_openid")) && TextUtils.isEmpty(PrefsHelper.INSTANCE.getString("local_unionid"))) {
                // Not logged in: open the login page
                Context context = this.host.context;
                RouteTarget destination = RouteTarget.HXHG_LOGIN;
                Intrinsics.checkParameterIsNotNull(destination, "destination");
                Postcard postcard = ARouter.getInstance().build(destination.path).with(null);
                // A non-Activity context cannot get a result back, so it navigates without a
                // request code. An Activity uses request code 1.
                if (!(context instanceof Activity)) {
                    postcard.navigation(context);
                } else {
                    postcard.navigation((Activity) context, 1);
                }
            }
        }
    }
}
