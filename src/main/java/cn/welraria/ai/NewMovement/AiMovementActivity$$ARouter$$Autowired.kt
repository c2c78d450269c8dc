package cn.welraria.ai.NewMovement

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `AiMovementActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    /**
     * Reads the two strings that the callers of "/ai/newMovement" put in the intent. A missing
     * movementInfo keeps its "" default; a missing movementInfoList becomes null, which findViews
     * treats like an empty list.
     */
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as AiMovementActivity
        substitute.movementInfo = substitute.intent.getStringExtra("movementInfo") ?: substitute.movementInfo
        substitute.movementInfoList = substitute.intent.getStringExtra("movementInfoList")
    }
}
