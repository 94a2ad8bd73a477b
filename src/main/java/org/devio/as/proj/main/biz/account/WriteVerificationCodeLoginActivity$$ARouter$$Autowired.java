/*
 * Copies the "phonenumber" intent extra into WriteVerificationCodeLoginActivity.phoneNumber. That
 * activity's onCreate triggers the copy through ARouter.getInstance().inject(this).
 */
package org.devio.as.proj.main.biz.account;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class WriteVerificationCodeLoginActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WriteVerificationCodeLoginActivity substitute = (WriteVerificationCodeLoginActivity)target;
    // getStringExtra returns null when the extra is missing, which replaces the field's ""
    // default.
    substitute.phoneNumber = substitute.getIntent().getStringExtra("phonenumber");
  }
}
