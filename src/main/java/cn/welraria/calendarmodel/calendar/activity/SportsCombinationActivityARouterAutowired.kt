package cn.welraria.calendarmodel.calendar.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Looked up by ARouter by name; copies the "timeSe" intent extra into the activity
class `SportsCombinationActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any?) {
        this.serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Throws ClassCastException if handed anything other than this activity.
        val target: SportsCombinationActivity = `object` as SportsCombinationActivity
        // The current field value is the default when the extra is absent; throws if it is null.
        target.timeSe = target.getIntent().getLongExtra("timeSe", target.timeSe!!)
    }
}
