/*
 * Withdrawal form screen. onCreate styles the status bar, injects the intent extras, shows
 * withdrawMoney inside the amount field's hint, and fills in the account and name fields from
 * stored values. The record link and the apply button get listeners that receive the activity. A
 * LoadingDialog field with a setter and getter is kept for code that holds the activity.
 */
package org.devio.as.proj.main.me;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.HashMap;

import org.devio.as.proj.common.ui.view.IconFontTextView;
import org.devio.as.proj.main.R;

import app.ui.base.BaseActivity;
import app.core.PrefsHelper;
import app.income.WithdrawClickListener;
import app.income.WithdrawRecordClickListener;
import app.ui.dialog.LoadingDialog;

@Route(path = "/me/widthdraw")
public final class WithDrawActivity extends BaseActivity {
  @Autowired
  public String classic;
  @Autowired
  public String brandName;
  /**
   * The "" initializer holds only until inject runs, which overwrites it with the
   * "canwithdrawmoney" extra.
   */
  @Autowired
  public String withdrawMoney = "";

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
    setContentView(R.layout.activity_withdraw);
    ARouter.getInstance().inject(this);
    TextView category_title = (TextView) getCachedView(R.id.category_title);
    category_title.setText("提现");
    ((IconFontTextView) getCachedView(R.id.action_back)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        onBackPressed();
      }
    });
    Log.d("HXHG", "canwithdrawmoney===" + withdrawMoney);
    EditText ed_withdraw_money = (EditText) getCachedView(R.id.ed_withdraw_money);
    // The hint is a fixed prompt followed by the injected amount in parentheses; for example,
    // withdrawMoney "100" ends the hint with "(100)".
    ed_withdraw_money.setHint("只支持整数提现(" + withdrawMoney + ")");
    String withdrawAccount = PrefsHelper.INSTANCE.getString("local_account");
    String withdrawName = PrefsHelper.INSTANCE.getString("local_name");
    // Fields are filled in only for non-empty stored values, so null or empty entries leave the
    // hint showing.
    if (!TextUtils.isEmpty(withdrawAccount)) {
      ((EditText) getCachedView(R.id.ed_withdraw_account)).setText(withdrawAccount);
    }
    if (!TextUtils.isEmpty(withdrawName)) {
      ((EditText) getCachedView(R.id.ed_withdraw_name)).setText(withdrawName);
    }
    ((TextView) getCachedView(R.id.tv_withdraw_setting)).setOnClickListener(new WithdrawRecordClickListener(this));
    ((TextView) getCachedView(R.id.tv_apply)).setOnClickListener(new WithdrawClickListener(this));
  }

  /**
   * Never assigned in this class; it stays null until setLoadingDialog is called.
   */
  public LoadingDialog loadingDialog;

  public final void setLoadingDialog(LoadingDialog loadingDialog) {
    this.loadingDialog = loadingDialog;
  }
  public final LoadingDialog getLoadingDialog() {
    return this.loadingDialog;
  }


  public HashMap viewCache;

  /**
   * Stores findViewById results per boxed id. A null result is not served from the map, so a later
   * call made once the view exists still finds it.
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
