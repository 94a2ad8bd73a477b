/*
 * When ARouter injects a RechargeFragment, this copies six purchase values from its argument
 * bundle into its fields. Order sort id and hint come from "categoryId" and "brandname", plus
 * standard, product ids, quantity and amount.
 */
package app.order.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RechargeFragment$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object my) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RechargeFragment substitute = (RechargeFragment)my;
    substitute.orderSortId = substitute.getArguments().getString("categoryId");
    substitute.orderSortIdHint = substitute.getArguments().getString("brandname");
    substitute.proStandard = substitute.getArguments().getString("prostandard");
    substitute.proIds = substitute.getArguments().getString("proIds");
    // Missing keys give 0 and 0.0f here, replacing any field defaults. OrderBuyActivity's injector
    // instead keeps the current value.
    substitute.num = substitute.getArguments().getInt("num");
    substitute.money = substitute.getArguments().getFloat("money");
  }
}
