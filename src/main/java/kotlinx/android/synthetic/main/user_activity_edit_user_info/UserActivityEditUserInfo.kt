package kotlinx.android.synthetic.main.user_activity_edit_user_info

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import cn.welraria.usermodel.R

// The views of layout user_activity_edit_user_info, looked up by id, as the removed Kotlin
// synthetic plugin gave them.
val Activity.user_role_rv: RecyclerView get() = findViewById(R.id.user_role_rv)
