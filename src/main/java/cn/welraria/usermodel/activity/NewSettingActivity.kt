/*
 * Shows a screen built only from the user_activity_new_setting layout, with no further setup.
 */
package cn.welraria.usermodel.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import cn.welraria.usermodel.R

class NewSettingActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.user_activity_new_setting)
    }
}
