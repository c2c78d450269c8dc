/*
 * Fills SelectTrainerActivity's two injected fields from its launching Intent: the JSON list of
 * exercisers and the preselected exerciser id. Each is read as a string extra, which is null when
 * the extra is absent.
 */
package cn.welraria.common.result

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SelectTrainerActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as SelectTrainerActivity
        substitute.mExerciserInfoJson = substitute.intent.getStringExtra("mExerciserInfoJson")
        // The id comes from the extra named mExerciserIdJson, not mExerciserID.
        substitute.mExerciserID = substitute.intent.getStringExtra("mExerciserIdJson")
    }
}
