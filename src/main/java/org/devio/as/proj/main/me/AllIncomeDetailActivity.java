/*
 * Shows the commission detail screen: an IncomeFragment hosted in fl_content, a back button and a
 * withdraw button. onCreate styles the status bar and fills classic and brandName from the intent.
 * It then reads the stored phone number and invitation code into Ref.ObjectRef holders shared with
 * the withdraw listener and the income callback. getPersonalIncome is requested only when both
 * values are present.
 */
package org.devio.as.proj.main.me;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.HashMap;

import org.devio.as.proj.common.ui.view.IconFontTextView;
import org.devio.as.proj.main.R;

import kotlin.jvm.internal.Ref;

import app.ui.base.BaseActivity;
import app.core.PrefsHelper;
import app.network.ApiClient;
import app.net.api.AccountApi;
import app.income.IncomeDetailCallback;
import app.income.IncomeFragment;
import app.income.IncomeWithdrawClickListener;

@Route(path = "/me/allincome/detail")
public final class AllIncomeDetailActivity extends BaseActivity {
  /**
   * Filled from the "cclassic" extra by ARouter injection; brandName below comes from
   * "cbrandname".
   */
  @Autowired
  public String classic;
  @Autowired
  public String brandName;
  /**
   * Tag used to find the same fragment again after the activity is recreated.
   */
  public final String fragmentTag = "GOODS_LIST_FRAGMENT";

  @Override
  public void onCreate(Bundle savedInstanceState) {
    Window window = getWindow();
    View decorView = window.getDecorView();
    // The current flags are read first so the light-status-bar bit is OR-ed in without clearing
    // the others. Below API 23 the value is written back unchanged.
    int visibility = decorView.getSystemUiVisibility();
    // Drawing the bar background and clearing translucency are both needed for setStatusBarColor
    // to take effect.
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    window.setStatusBarColor(Color.WHITE);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      visibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
    }
    decorView.setSystemUiVisibility(visibility);


    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_all_income_detail);
    ARouter.getInstance().inject(this);
    // The fragment manager restores fragments when the activity is recreated, so looking one up by
    // tag first keeps a second IncomeFragment from being added on top.
    Fragment fragment = getSupportFragmentManager().
        findFragmentByTag(fragmentTag);
    if (fragment == null) {
      fragment = IncomeFragment.Companion.newInstance();
    }
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    if (!fragment.isAdded()) {
      transaction.add(
          R.id.fl_content, fragment, fragmentTag);
    }
    transaction.show(fragment);
    transaction.commit();
    ((IconFontTextView) getCachedView(R.id.action_back)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        onBackPressed();
      }
    });
    TextView category_title = (TextView) getCachedView(R.id.category_title);
    category_title.setText("佣金明细");
    // Kotlin ObjectRef boxes give the listener and the callback one shared mutable slot for each
    // value.
    Ref.ObjectRef localPhoneNumberHolder = new Ref.ObjectRef();
    localPhoneNumberHolder.element = PrefsHelper.INSTANCE.getString("local_phonenumber");
    ((TextView) getCachedView(R.id.tv_withdraw)).setOnClickListener(new IncomeWithdrawClickListener(this, localPhoneNumberHolder));
    Ref.ObjectRef localInvitationCodeHolder = new Ref.ObjectRef();
    localInvitationCodeHolder.element = PrefsHelper.INSTANCE.getString("local_invitationcode");
    String localPhonenumber = (String) localPhoneNumberHolder.element;
    // Both values must be non-null. If either is missing, no income request is sent.
    if (localPhonenumber != null && (String) localInvitationCodeHolder.element != null) {
      ApiClient.INSTANCE.createService(AccountApi.class)
          .getPersonalIncome(localPhonenumber, (String) localInvitationCodeHolder.element)
          .enqueue(new IncomeDetailCallback(localPhonenumber, this, localInvitationCodeHolder));
    }

  }

  public HashMap viewCache;

  /**
   * Same lazy findViewById cache as the other screens here: found views are reused, and a null
   * lookup is not kept as a hit.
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
