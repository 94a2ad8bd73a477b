/*
 * Copies the degrade_title, degrade_desc and degrade_action string extras of the target's
 * launching intent into its title, desc and action fields, leaving null where an extra is absent.
 * The target must be a DegradeGlobalActivity, or the cast fails.
 */
package org.devio.as.proj.main.route;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class DegradeGlobalActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DegradeGlobalActivity substitute = (DegradeGlobalActivity)target;
    substitute.title = substitute.getIntent().getStringExtra("degrade_title");
    substitute.desc = substitute.getIntent().getStringExtra("degrade_desc");
    substitute.action = substitute.getIntent().getStringExtra("degrade_action");
  }
}
