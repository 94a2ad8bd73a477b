/*
 * Copies the "recommentname" intent extra into HomeHotRecommentDaixiaActivity.recommentName. That
 * activity's onCreate triggers this through ARouter.getInstance().inject(this); a missing extra
 * leaves the field null.
 */
package org.devio.as.proj.main.biz.goods;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class HomeHotRecommentDaixiaActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HomeHotRecommentDaixiaActivity substitute = (HomeHotRecommentDaixiaActivity)target;
    substitute.recommentName = substitute.getIntent().getStringExtra("recommentname");
  }
}
