/*
 * Copies the launching intent's "singleSportItemJson" string extra into
 * SelectSportSoloDetailActivity's public field when ARouter injects that activity, after first
 * fetching ARouter's SerializationService into a field.
 */
package cn.welraria.homemodel.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SelectSportSoloDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SelectSportSoloDetailActivity substitute = (SelectSportSoloDetailActivity)target;
    substitute.singleSportItemJson = substitute.getIntent().getStringExtra("singleSportItemJson");
  }
}
