/*
 * When ARouter injects an OrderListFragment, this fills its category and keyword fields from the
 * argument strings "cclassic" and "cbrandname". It runs only if the fragment was created with an
 * arguments bundle.
 */
package app.order.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrderListFragment$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object my) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderListFragment substitute = (OrderListFragment)my;
    // A key missing from the bundle sets the field to null.
    substitute.category = substitute.getArguments().getString("cclassic");
    substitute.keyword = substitute.getArguments().getString("cbrandname");
  }
}
