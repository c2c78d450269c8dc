/*
 * Reads the launching intent's "fragmentId" int extra into SportsStatisticsActivity's fragmentId
 * when ARouter injects the activity.
 */
package cn.welraria.usermodel.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by the target class name plus "$$ARouter$$Autowired"
class `SportsStatisticsActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as SportsStatisticsActivity
    // The field's current value, 0 unless set earlier, is the default, so a missing extra leaves
    // fragmentId unchanged.
    substitute.fragmentId = substitute.intent.getIntExtra("fragmentId", substitute.fragmentId!!)
  }
}
