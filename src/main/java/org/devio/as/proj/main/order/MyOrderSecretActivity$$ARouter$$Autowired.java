/*
 * When ARouter injects a MyOrderSecretActivity, this sets orderId from the intent's "orderId"
 * string extra. A missing extra overwrites the "" default with null.
 */
package org.devio.as.proj.main.order;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyOrderSecretActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object my) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyOrderSecretActivity substitute = (MyOrderSecretActivity)my;
    substitute.orderId = substitute.getIntent().getStringExtra("orderId");
  }
}
