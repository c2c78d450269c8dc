/*
 * Copies the movementInfo and movementInfoList string extras from the activity's intent into its
 * fields when ARouter injects it, which findViews triggers.
 */
package cn.welraria.ai.movement.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `NewAiMovementActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute =
                `object` as NewAiMovementActivity
        substitute.movementInfo = substitute.intent.getStringExtra("movementInfo")
        substitute.movementInfoList = substitute.intent.getStringExtra("movementInfoList")
    }
}
