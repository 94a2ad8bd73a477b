/*
 * Fills WithDrawActivity's classic, brandName and withdrawMoney from the "cclassic", "cbrandname"
 * and "canwithdrawmoney" intent extras when ARouter's inject(this) runs. Each assignment replaces
 * the field's current value with the extra or null, including withdrawMoney's "" initializer.
 */
package org.devio.as.proj.main.me;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WithDrawActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WithDrawActivity substitute = (WithDrawActivity)target;
    substitute.classic = substitute.getIntent().getStringExtra("cclassic");
    substitute.brandName = substitute.getIntent().getStringExtra("cbrandname");
    substitute.withdrawMoney = substitute.getIntent().getStringExtra("canwithdrawmoney");
  }
}
