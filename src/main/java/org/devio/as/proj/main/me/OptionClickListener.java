/*
 * Handles the settings screen's clicks with one listener class chosen by an option code. The code
 * acts on a target that is cast to SettingActivity on each click.
 */
package org.devio.as.proj.main.me;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import app.core.PrefsHelper;
import app.route.RouteNavigator;

// Option 0 goes back, 1 logs out, 2 opens the member rules page.
public final class OptionClickListener implements View.OnClickListener {
  public OptionClickListener(
      final int option,
      final Object target) {
    this.option = option;
    this.target = target;
  }
  public final int option;
  /**
   * Typed as Object, but every branch casts it to SettingActivity, so any other target throws
   * ClassCastException on click.
   */
  public final Object target;
  @Override
  public final void onClick(View view) {
    // Codes outside 0–2 match no case and do nothing.
    switch (this.option) {
      case 0:
        ((SettingActivity) this.target).onBackPressed();
        return;
      case 1: 
        // Logout overwrites these three keys with empty strings rather than removing them.
        PrefsHelper.INSTANCE.putString("local_phonenumber", "");
        PrefsHelper.INSTANCE.putString("local_unionid", "");
        PrefsHelper.INSTANCE.putString("local_username", "");
        ((SettingActivity) this.target).finish();
        return;
      case 2: 
        Bundle bundle = new Bundle();
        bundle.putString("url", "https://shop.example/gzh/#/pages/user/member-rules");
        SettingActivity activity = (SettingActivity) this.target;
        RouteNavigator.RouteTarget destination = RouteNavigator.RouteTarget.HXHG_WEB_WEBACTIVITY;

        Postcard postcard = ARouter.getInstance().build(destination.path).with(bundle);
        // A SettingActivity is always an Activity, so the web page is launched through the
        // request-code form with request code 1.
        if (!(activity instanceof Activity)) {
          postcard.navigation(activity);
        } else {
          postcard.navigation(activity, 1);
        }
    }
  }
}
