/*
 * Lists the user's withdrawal records. onCreate styles the status bar and injects the intent
 * extras. If a phone number is stored, it requests getWithdrawData and passes the activity to
 * WithDrawAccountCallback. populateRecords turns each WithDrawData into an inflated row and
 * appends it to the lv_content container, which it reaches through the same getCachedView cache.
 */
package org.devio.as.proj.main.me;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.devio.as.proj.common.ui.view.IconFontTextView;
import org.devio.as.proj.main.R;
import org.devio.as.proj.main.model.WithDrawData;

import app.ui.base.BaseActivity;
import app.core.PrefsHelper;
import app.network.ApiClient;
import app.net.api.LoginApi;
import app.income.WithDrawAccountCallback;

@Route(path = "/me/widthdraw/record")
public final class WithDrawAccountActivity extends BaseActivity {
  @Autowired
  public String classic;
  @Autowired
  public String brandName;
  @Autowired
  public String withdrawMoney;

  /**
   * Appends one row per record in iteration order and never removes rows, so a second call adds to
   * the rows already shown. An empty list adds nothing, and a null list throws.
   */
  public final void populateRecords(List<WithDrawData> records) {
    Iterator<WithDrawData> iterator = records.iterator();

    while(iterator.hasNext()) {
        WithDrawData data = iterator.next();
        // Inflated with no parent, so each row is a new, detached view that addView then attaches.
        View itemView = LayoutInflater.from(this).inflate(R.layout.item_withdraw_record, null);
        TextView name = (TextView)itemView.findViewById(R.id.tv_withdrawname);
        TextView phonenumber = (TextView)itemView.findViewById(R.id.tv_withdrawphonenumber);
        TextView account = (TextView)itemView.findViewById(R.id.tv_withdrawaccount);
        TextView money = (TextView)itemView.findViewById(R.id.tv_withdrawmoney);
        TextView status = (TextView)itemView.findViewById(R.id.tv_status);
        name.setText(data.getUsername());
        phonenumber.setText(data.getPhonenumber());
        account.setText(data.getAccount());
        // The yuan sign is put in front of the raw money string, so "12.5" shows as "¥12.5".
        money.setText("¥" + data.getMoney());
        status.setText(data.getWithdrawStatus());
        // After the first lookup, the cache returns the same container on every pass through the
        // loop.
        LinearLayout content = (LinearLayout)this.getCachedView(R.id.lv_content);
        content.addView(itemView);
    }
  }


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
    setContentView(R.layout.activity_withdraw_account);
    // Injection runs after setContentView and fills classic, brandName and withdrawMoney from the
    // intent.
    ARouter.getInstance().inject(this);
    ((IconFontTextView) getCachedView(R.id.action_back)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        onBackPressed();
      }
    });
    String phonenumber = PrefsHelper.INSTANCE.getString("local_phonenumber");
    // Withdraw records are requested only when a phone number is stored (a logout stores ""). Otherwise
    // no rows are ever added.
    if (!TextUtils.isEmpty(phonenumber)) {
      ApiClient.INSTANCE.createService(LoginApi.class).
          getWithdrawData(phonenumber).enqueue(new WithDrawAccountCallback(this));
    }


  }



  public HashMap viewCache;

  /**
   * Builds the id-to-view map on first use. Found views are reused, and a null from findViewById
   * is looked up again on the next call.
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
