package org.devio.as.proj.main.biz.goods;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

import org.devio.as.proj.main.biz.goods.GoodsListFragment;

public class GoodsListFragment$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GoodsListFragment substitute = (GoodsListFragment)target;
    // Reads the fragment's arguments, which must be set. If getArguments() returns null, this line
    // throws.
    substitute.categoryId = substitute.getArguments().getString("categoryId");
    substitute.subcategoryId = substitute.getArguments().getString("subcategoryId");
  }
}
