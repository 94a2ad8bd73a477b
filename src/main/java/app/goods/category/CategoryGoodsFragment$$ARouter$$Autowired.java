/*
 * Fills a CategoryGoodsFragment's bigClassic and classicName fields from the "bigclassic" and
 * "classicName" entries of its arguments Bundle. inject first stores ARouter's
 * SerializationService in a field, then casts the target it is given.
 */
package app.goods.category;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class CategoryGoodsFragment$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CategoryGoodsFragment substitute = (CategoryGoodsFragment)target;
    // getArguments() must return a Bundle here, or this line throws NullPointerException. A
    // missing key gives null, which replaces whatever the field held.
    substitute.bigClassic = substitute.getArguments().getString("bigclassic");
    substitute.classicName = substitute.getArguments().getString("classicName");
  }
}
