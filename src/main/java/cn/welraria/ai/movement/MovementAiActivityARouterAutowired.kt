package cn.welraria.ai.movement

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MovementAiActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  /**
   * Reads both strings from the launching intent. A missing extra becomes null, which the
   * presenter.initData call in MovementAiActivity.findViews replaces with an empty string.
   */
  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute: MovementAiActivity = target as MovementAiActivity
    substitute.movementInfo = substitute.intent.getStringExtra("movementInfo")
    substitute.movementInfoList = substitute.intent.getStringExtra("movementInfoList")
  }
}
