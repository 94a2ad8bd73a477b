/*
 * Copies the "recommentname" entry of a HotRecommendFragment's arguments Bundle into its
 * recommentName field. The SerializationService lookup that comes first is only stored and is not
 * used here.
 */
package app.goods.category;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class HotRecommendFragment$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HotRecommendFragment substitute = (HotRecommendFragment)target;
    // The key is all lower case, so whoever builds the arguments must spell it the same way. A
    // missing key sets the field to null.
    substitute.recommentName = substitute.getArguments().getString("recommentname");
  }
}
