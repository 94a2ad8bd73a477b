/*
 * Copies route extras into an ImgSortProDetailActivity when ARouter injects it. bigClassic and
 * classicName come from string extras, and position keeps its current value when absent.
 */
package org.devio.as.proj.main.fragment.home.imggrid;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ImgSortProDetailActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ImgSortProDetailActivity substitute = (ImgSortProDetailActivity) target;
    // The key is "bigclassic" in lowercase. An absent extra sets the field to null.
    substitute.bigClassic = substitute.getIntent().getStringExtra("bigclassic");
    substitute.classicName = substitute.getIntent().getStringExtra("classicName");
    substitute.position = substitute.getIntent().getIntExtra("position", substitute.position);
  }
}
