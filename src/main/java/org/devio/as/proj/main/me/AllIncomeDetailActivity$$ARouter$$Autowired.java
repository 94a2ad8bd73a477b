/*
 * Copies the launching intent's "cclassic" and "cbrandname" string extras into
 * AllIncomeDetailActivity's classic and brandName fields. ARouter's inject(this) finds this class
 * by name and calls inject, and a target of any other type fails the cast.
 */
package org.devio.as.proj.main.me;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AllIncomeDetailActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AllIncomeDetailActivity substitute = (AllIncomeDetailActivity)target;
    substitute.classic = substitute.getIntent().getStringExtra("cclassic");
    substitute.brandName = substitute.getIntent().getStringExtra("cbrandname");
  }
}
