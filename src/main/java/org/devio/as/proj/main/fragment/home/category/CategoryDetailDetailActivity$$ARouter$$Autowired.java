/*
 * Copies route extras from the launching Intent into a CategoryDetailDetailActivity when ARouter
 * injects it. Three strings are read by key, and the int position keeps its current value when
 * absent.
 */
package org.devio.as.proj.main.fragment.home.category;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CategoryDetailDetailActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CategoryDetailDetailActivity substitute = (CategoryDetailDetailActivity) target;
    // The extra key is lowercase "bigclassic", unlike the field name, so callers must use that
    // exact key. A missing string extra yields null, replacing the field's "" default.
    substitute.bigClassic = substitute.getIntent().getStringExtra("bigclassic");
    substitute.classicName = substitute.getIntent().getStringExtra("classicName");
    substitute.tabs = substitute.getIntent().getStringExtra("tabs");
    substitute.position = substitute.getIntent().getIntExtra("position", substitute.position);
  }
}
