package org.devio.as.proj.main.order;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyOrderDetailFragment$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object my) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyOrderDetailFragment substitute = (MyOrderDetailFragment)my;
    // Requires an arguments bundle; if getArguments() returns null, this line throws. Missing keys
    // leave the fields null.
    substitute.category = substitute.getArguments().getString("cclassic");
    substitute.keyword = substitute.getArguments().getString("cbrandname");
  }
}
