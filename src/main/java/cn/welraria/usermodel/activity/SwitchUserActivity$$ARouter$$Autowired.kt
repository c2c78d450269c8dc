/*
 * Copies the launch extras "isHome" and "switchCode" into SwitchUserActivity's fields when ARouter
 * injects it, keeping each field's current value if its extra is absent.
 */
package cn.welraria.usermodel.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SwitchUserActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as SwitchUserActivity?
        substitute!!.mIsHome = substitute.intent.getBooleanExtra("isHome", substitute.mIsHome!!)
        substitute!!.switchCode = substitute.intent.getIntExtra("switchCode", substitute.switchCode!!)
    }
}
