/*
 * Copies the launch intent's integer extra "mAppActivityFragmentId" into a MainApp2Activity,
 * keeping the field's current value when the extra is absent.
 */
package cn.welraria.aifs

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MainApp2Activity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        // Throws ClassCastException if target is any other type.
        val substitute = target as MainApp2Activity
        // The current field value must be non-null before injection, because the fallback is
        // unwrapped even when the extra is present.
        substitute.mAppActivityFragmentId = substitute.intent.getIntExtra("mAppActivityFragmentId",substitute.mAppActivityFragmentId!!);
    }
}
