/*
 * When ARouter injects an OrderBuyActivity, this fills its purchase fields from intent extras. The
 * keys "ordersortid" and "brandname" map to sortId and brandName.
 */
package org.devio.as.proj.main.order;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrderBuyActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object my) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderBuyActivity substitute = (OrderBuyActivity)my;
    // Numeric extras fall back to the field's current value, so a missing "money" or "num" keeps
    // 0. A missing string extra instead sets its field to null, overwriting the "" default.
    substitute.money = substitute.getIntent().getFloatExtra("money", substitute.money);
    substitute.sortId = substitute.getIntent().getStringExtra("ordersortid");
    substitute.proStandard = substitute.getIntent().getStringExtra("prostandard");
    substitute.proIds = substitute.getIntent().getStringExtra("proIds");
    substitute.brandName = substitute.getIntent().getStringExtra("brandname");
    substitute.num = substitute.getIntent().getIntExtra("num", substitute.num);
  }
}
