/*
 * Fills SettingActivity's classic and brandName from the intent's "cclassic" and "cbrandname"
 * string extras when ARouter's inject(this) runs. A missing extra sets the field to null.
 */
package org.devio.as.proj.main.me;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SettingActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SettingActivity substitute = (SettingActivity)target;
    substitute.classic = substitute.getIntent().getStringExtra("cclassic");
    substitute.brandName = substitute.getIntent().getStringExtra("cbrandname");
  }
}
