/*
 * Binds the preview display layout as the base activity's view group.
 */
package cn.welraria.ai.Movement2

import cn.welraria.ai.R

class NAiMovementActivity : BaseNAiMovementActivity() {
    override fun initViewGroup() {
        viewGroup = findViewById(R.id.preview_display_layout)
    }
}
