/*
 * Fills UserInfoActivity's fields from its launch intent when ARouter injects it: the
 * ExerciserInfo string and the switchUserID int.
 */
package cn.welraria.usermodel.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `UserInfoActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as cn.welraria.usermodel.activity.UserInfoActivity
        substitute.updataExerciserInfo = substitute.getIntent().getStringExtra("ExerciserInfo")
        // Falls back to the field's current value when the extra is absent.
        substitute.switchUserID = substitute.getIntent().getIntExtra("switchUserID", substitute.switchUserID!!)


    }
}
