/*
 * Copies the optional "isPhone" intent extra into IdentificationActivity.isPhone, keeping the
 * field's current value when the extra is absent.
 */
package cn.welraria.login.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `IdentificationActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // Any target other than IdentificationActivity makes this cast throw.
    val substitute: IdentificationActivity = target as IdentificationActivity
    substitute.isPhone = substitute.getIntent().getBooleanExtra("isPhone", substitute.isPhone)
  }
}
