/*
 * Sizes the camera preview to a 16:9 frame as tall as the display, and sets the preview layout to
 * that width.
 */
package cn.welraria.ai.Movement2

import android.util.Size
import android.widget.FrameLayout
import cn.welraria.ai.R
import cn.welraria.ai.activity.PreviewActivity
import cn.welraria.ai.model.RecognitionResult

abstract class BaseNAiMovementActivity: PreviewActivity() {
    var height = 0;
    var width = 0;

    override fun cameraTargetResolution(): Size? {
        height = resources.displayMetrics.heightPixels
        // Integer division runs first, so a 1080-pixel height gives 1080/9 = 120, then 120 × 16 =
        // 1920.
        width = resources.displayMetrics.heightPixels / 9 * 16
        findViewById<FrameLayout>(R.id.preview_display_layout).layoutParams.apply {
            // 指定固定的宽度
            this.width = this@BaseNAiMovementActivity.width
        }
        return Size(width, height)
    }

    override fun onRecognitionResult(result: RecognitionResult?) {

    }
}
