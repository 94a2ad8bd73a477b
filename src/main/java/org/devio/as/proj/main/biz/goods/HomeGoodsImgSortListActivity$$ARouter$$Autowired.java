/*
 * Copies the "bigclassic" and "classicName" intent extras into HomeGoodsImgSortListActivity's
 * matching fields. The activity's onCreate triggers this through
 * ARouter.getInstance().inject(this).
 */
package org.devio.as.proj.main.biz.goods;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class HomeGoodsImgSortListActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HomeGoodsImgSortListActivity substitute = (HomeGoodsImgSortListActivity)target;
    // A missing extra sets the field to null instead of keeping its "" default.
    substitute.bigClassic = substitute.getIntent().getStringExtra("bigclassic");
    substitute.classicName = substitute.getIntent().getStringExtra("classicName");
  }
}
