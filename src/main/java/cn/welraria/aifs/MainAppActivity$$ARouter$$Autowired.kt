/*
 * Copies the "mActivityFragmentId" int extra from a MainAppActivity's intent into its
 * mActivityFragmentId field when ARouter injects that activity.
 */
package cn.welraria.aifs

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * This Class is generate by ARouter [ISyringe].
 */
open class `MainAppActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as MainAppActivity
    // A missing extra keeps the field's current value, 0 by default.
    substitute.mActivityFragmentId = substitute.intent.getIntExtra("mActivityFragmentId", substitute.mActivityFragmentId)
  }
}
