/*
 * Reads the boolean intent extra "upDataState" into SelectGradeActivity when ARouter injects it,
 * and keeps the field's current value (false from its initializer) when the extra is absent. It
 * also looks up ARouter's SerializationService.
 */
package cn.welraria.login.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SelectGradeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SelectGradeActivity substitute = (SelectGradeActivity)target;
    substitute.upDataState = substitute.getIntent().getBooleanExtra("upDataState", substitute.upDataState);
  }
}
