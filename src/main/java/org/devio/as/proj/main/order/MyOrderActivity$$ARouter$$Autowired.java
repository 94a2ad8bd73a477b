package org.devio.as.proj.main.order;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyOrderActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object my) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyOrderActivity substitute = (MyOrderActivity)my;
    // Extra keys differ from the field names ("cclassic", "cbrandname"), and callers must use
    // these keys. A missing extra sets the field to null, overwriting any default; only tab keeps
    // its "" (the pay-success route sends no extras, and the orders page needs a tab).
    substitute.classic = substitute.getIntent().getStringExtra("cclassic");
    substitute.tab = substitute.getIntent().getStringExtra("tab") == null ? substitute.tab : substitute.getIntent().getStringExtra("tab");
    substitute.brandName = substitute.getIntent().getStringExtra("cbrandname");
  }
}
