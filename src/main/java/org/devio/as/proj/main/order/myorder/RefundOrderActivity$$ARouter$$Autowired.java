/*
 * Copies the launching Intent's extras into a RefundOrderActivity's fields when ARouter injects
 * it: "orderId" as a string and "goodsModel" as a serializable order item.
 */
package org.devio.as.proj.main.order.myorder;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import org.devio.as.proj.main.model.MyOrderBeanItem;

public class RefundOrderActivity$$ARouter$$Autowired implements ISyringe {
    public SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        RefundOrderActivity substitute = (RefundOrderActivity) target;
        // Assigns even when the extra is absent, so orderId's default "" becomes null then.
        substitute.orderId = substitute.getIntent().getStringExtra("orderId");
        substitute.goodsItem = (MyOrderBeanItem)substitute.getIntent().getSerializableExtra("goodsModel");
    }
}
