package kotlinx.android.synthetic.main.activity_sprot

import android.app.Activity
import android.widget.FrameLayout
import android.widget.TextView
import cn.welraria.ai.R

// The views of layout activity_sprot, looked up by id, as the removed Kotlin synthetic
// plugin gave them.
val Activity.tv_ai_black: TextView get() = findViewById(R.id.tv_ai_black)
val Activity.tv_state: TextView get() = findViewById(R.id.tv_state)
val Activity.tv_switch_camera: TextView get() = findViewById(R.id.tv_switch_camera)
val Activity.ornaments_layout: FrameLayout get() = findViewById(R.id.ornaments_layout)
val Activity.preview_display_layout: FrameLayout get() = findViewById(R.id.preview_display_layout)
