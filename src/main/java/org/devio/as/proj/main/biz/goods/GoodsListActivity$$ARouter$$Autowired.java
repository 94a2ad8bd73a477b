package org.devio.as.proj.main.biz.goods;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

import org.devio.as.proj.main.biz.goods.GoodsListActivity;

public class GoodsListActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GoodsListActivity substitute = (GoodsListActivity)target;
    // Extra keys differ from field names: "categoryTitle" fills title. Any absent extra leaves its
    // field null.
    substitute.title = substitute.getIntent().getStringExtra("categoryTitle");
    substitute.categoryId = substitute.getIntent().getStringExtra("categoryId");
    substitute.subcategoryId = substitute.getIntent().getStringExtra("subcategoryId");
  }
}
