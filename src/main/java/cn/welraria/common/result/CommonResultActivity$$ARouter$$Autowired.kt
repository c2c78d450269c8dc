/*
 * Copies the launch Intent's extras into CommonResultActivity's fields when ARouter's inject is
 * called on that activity. String extras replace the field outright, so a missing key leaves it
 * null. Int and double extras fall back to the field's current value, so the activity's defaults
 * survive. The key names differ by field, for example Project_Score_all and Project_title, and
 * must match what callers put in the Intent.
 */
package cn.welraria.common.result

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CommonResultActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if inject is called with any other target.
        val substitute = target as CommonResultActivity
        val intent = substitute.intent
        substitute.resultSportJson = intent.getStringExtra("resultSportJson")
        substitute.projectSportJson = intent.getStringExtra("projectSportJson")
        substitute.uploadRecordJson = intent.getStringExtra("uploadRecordJson")
        substitute.projectSportType = intent.getIntExtra("projectSportType", substitute.projectSportType)
        substitute.projectScoreAll = intent.getDoubleExtra("Project_Score_all", substitute.projectScoreAll)
        substitute.projectTitleTip = intent.getStringExtra("Project_title_tip")
        substitute.projectTitle = intent.getStringExtra("Project_title")
        substitute.projectType = intent.getIntExtra("Project_type", substitute.projectType)
        substitute.target = intent.getIntExtra("target", substitute.target)
    }
}
