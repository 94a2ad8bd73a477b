/*
 * Copies the "recommentname" intent extra into HomeHotRecommentRechargeActivity.recommentName.
 * That activity's onCreate runs this through ARouter.getInstance().inject(this); a missing extra
 * gives null.
 */
package org.devio.as.proj.main.biz.goods;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class HomeHotRecommentRechargeActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HomeHotRecommentRechargeActivity substitute = (HomeHotRecommentRechargeActivity)target;
    substitute.recommentName = substitute.getIntent().getStringExtra("recommentname");
  }
}
