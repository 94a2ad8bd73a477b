/*
 * Settings screen reached at "/me/setting". onCreate sets a white status bar with dark icons,
 * injects the intent extras, and shows the stored phone number and user name. It wires the back,
 * logout and rules links through OptionClickListener codes 0, 1 and 2. A long press on tv_yin
 * opens the all-orders route, and tv_upgrade uses the shared upgrade-check listener.
 */
package org.devio.as.proj.main.me;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.HashMap;

import org.devio.as.proj.common.ui.view.IconFontTextView;
import org.devio.as.proj.main.R;

import app.ui.base.BaseActivity;
import app.core.PrefsHelper;
import app.route.RouteNavigator;

@Route(path = "/me/setting")
public final class SettingActivity extends BaseActivity {
  @Autowired
  public String classic;
  @Autowired
  public String brandName;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    Window window = getWindow();
    View decorView = window.getDecorView();
    int visibility = decorView.getSystemUiVisibility();
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    window.setStatusBarColor(Color.WHITE);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      visibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
    }
    decorView.setSystemUiVisibility(visibility);


    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_setting);
    ARouter.getInstance().inject(this);
    ((IconFontTextView) getCachedView(R.id.action_back)).setOnClickListener(new OptionClickListener(0, this));
    TextView category_title = (TextView) getCachedView(R.id.category_title);
    category_title.setText("设置");
    TextView tv_bindphonennumber = (TextView) getCachedView(R.id.tv_bindphonennumber);
    // Shows whatever value is stored, including the empty string that logout writes.
    tv_bindphonennumber.setText(PrefsHelper.INSTANCE.getString("local_phonenumber"));
    TextView tv_bindnickname = (TextView) getCachedView(R.id.tv_bindnickname);
    tv_bindnickname.setText(PrefsHelper.INSTANCE.getString("local_username"));
    ((TextView) getCachedView(R.id.tv_quitelogin)).setOnClickListener(new OptionClickListener(1, this));
    ((TextView) getCachedView(R.id.tv_yinsi)).setOnClickListener(new OptionClickListener(2, this));
    ((TextView) getCachedView(R.id.tv_yin)).setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View view) {
        // Passes this activity as the navigation context, with a null argument and the values 1
        // and 2, which RouteNavigator interprets.
        RouteNavigator.navigate(
            RouteNavigator.instance,
            SettingActivity.this,
            null,
            RouteNavigator.RouteTarget.ALL_ORDER,
            1,
            2
        );
        // Returning false leaves the long press unconsumed, so the view's normal click handling
        // can still run.
        return false;
      }

    });
    ((TextView) getCachedView(R.id.tv_upgrade)).setOnClickListener(UpgradeClickListener.INSTANCE);
  }


  public HashMap viewCache;

  /**
   * Stores findViewById results per boxed id. A null result is looked up again on the next call
   * instead of being served from the map.
   */
  public View getCachedView(int viewId) {
    if (viewCache == null) {
      viewCache = new HashMap();
    }
    View view = (View) viewCache.get(viewId);
    if (view == null) {
      view = findViewById(viewId);
      viewCache.put(viewId, view);
    }
    return view;
  }
}
