package kotlinx.android.synthetic.main.activity_main_app

import android.app.Activity
import android.widget.RadioGroup
import androidx.viewpager2.widget.ViewPager2
import cn.welraria.aifs.R

// The views of layout activity_main_app, looked up by id, as the removed Kotlin synthetic
// plugin gave them.
val Activity.rg_bottom: RadioGroup get() = findViewById(R.id.rg_bottom)
val Activity.fragment_app_main: ViewPager2 get() = findViewById(R.id.fragment_app_main)
