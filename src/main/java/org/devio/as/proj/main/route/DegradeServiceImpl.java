/*
 * Handles routes that ARouter cannot find by sending the user to the global degrade screen. Init
 * needs no setup.
 */
package org.devio.as.proj.main.route;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.DegradeService;

import app.route.RouteNavigator;
import app.route.RouteNavigator.RouteTarget;

@Route(path = "/degrade/global/service")
public final class DegradeServiceImpl implements DegradeService {

    @Override
    public void init(Context context) {
    }

    @Override
    public void onLost(Context context, Postcard postcard) {
        // The lost postcard and context are not used, so every unresolved route leads to the same
        // screen.
        RouteNavigator.navigate(RouteNavigator.instance, null, null, RouteTarget.DEGRADE_GLOBAL, 0, 10);
    }
}
