/*
 * Copies string extras from a GoodsListActivity's launching Intent into its fields, after looking
 * up ARouter's SerializationService, on each inject call.
 */
package app.goods.category;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class GoodsListActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a GoodsListActivity, or this cast throws ClassCastException.
    GoodsListActivity substitute = (GoodsListActivity)target;
    // Extra keys differ from field names: "categoryTitle" fills title. Any absent extra leaves its
    // field null.
    substitute.title = substitute.getIntent().getStringExtra("categoryTitle");
    // "categoryId" fills bigClassic and "subcategoryId" fills classicName.
    substitute.bigClassic = substitute.getIntent().getStringExtra("categoryId");
    substitute.classicName = substitute.getIntent().getStringExtra("subcategoryId");
  }
}
