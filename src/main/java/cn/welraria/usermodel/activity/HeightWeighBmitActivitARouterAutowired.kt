/*
 * Copies the UserHeight, UserWeigh, UserGrade and UserSex intent extras into the matching fields
 * of HeightWeighBmitActivit whenever ARouter injects it.
 */
package cn.welraria.usermodel.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `HeightWeighBmitActivit$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute: HeightWeighBmitActivit = target as HeightWeighBmitActivit

        // Each field's current value serves as the default, so a missing extra leaves 160, 55, 0
        // or 1 in place.
        substitute.UserHeight = substitute.intent.getFloatExtra("UserHeight", substitute.UserHeight!!)
        substitute.UserWeigh = substitute.intent.getFloatExtra("UserWeigh", substitute.UserWeigh!!)
        substitute.UserGrade = substitute.intent.getIntExtra("UserGrade", substitute.UserGrade)
        substitute.UserSex = substitute.intent.getIntExtra("UserSex", substitute.UserSex)
    }
}
