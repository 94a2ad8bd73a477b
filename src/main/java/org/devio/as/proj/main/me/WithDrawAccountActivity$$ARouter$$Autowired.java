/*
 * Copies three string extras from the launching intent into WithDrawAccountActivity: "cclassic" to
 * classic, "cbrandname" to brandName and "canwithdrawmoney" to withdrawMoney. This runs when the
 * activity calls ARouter's inject(this), and extras that are absent become null.
 */
package org.devio.as.proj.main.me;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WithDrawAccountActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WithDrawAccountActivity substitute = (WithDrawAccountActivity)target;
    substitute.classic = substitute.getIntent().getStringExtra("cclassic");
    substitute.brandName = substitute.getIntent().getStringExtra("cbrandname");
    substitute.withdrawMoney = substitute.getIntent().getStringExtra("canwithdrawmoney");
  }
}
