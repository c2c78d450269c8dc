/*
 * Copies the LOGIN_ACTIVITY_CODE_ int extra from the activity's launch intent into LoginActivity's
 * static field when ARouter injects it, keeping the field's current value when the extra is
 * absent.
 */
package cn.welraria.login.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LoginActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LoginActivity substitute = (LoginActivity)target;
    substitute.LOGIN_ACTIVITY_CODE_ = substitute.getIntent().getIntExtra("LOGIN_ACTIVITY_CODE_", substitute.LOGIN_ACTIVITY_CODE_);
  }
}
