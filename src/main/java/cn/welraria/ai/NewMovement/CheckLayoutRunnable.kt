/*
 * Drives the activity's check screen. With isF true it marks the check passed, hides both check
 * images, plays a success animation and sound, then schedules CheckLayoutDoneRunnable 500 ms
 * later. With isF false it loads the check poster into the image for the current orientation. In
 * both cases only the image matching activity.vertical stays visible.
 */
package cn.welraria.ai.NewMovement

import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import cn.welraria.ai.R
import com.bumptech.glide.Glide

internal class CheckLayoutRunnable(
    val activity: BaseAiMovementActivity,
    private val isF: Boolean,
) :
    Runnable {
    override fun run() {
        activity.isCheck = isF
        activity.checkIv?.alpha = if (isF) 0f else 1f
        activity.checkIv2?.alpha = if (isF) 0f else 1f
        if (!isF) {
            activity.checkOkIv?.alpha = 0f
        } else {
            // Drops any pending messages with what 0 on the activity's handler before the success
            // effects start.
            activity.hand.removeMessages(0)
            activity.playJsonAnimators(
                activity.checkLottie!!,
                false,
                "shibiechenggongJson.json"
            )
            activity.disposePlayerMusic(4, mutableListOf("android.resource://cn.welraria.aifs/${R.raw.p_shibiechenggong}"))
            // The follow-up is posted on checkOkIv, so if that view is null nothing is scheduled
            // and the layout never moves to PREPARE.
            activity.checkOkIv?.postDelayed(
                CheckLayoutDoneRunnable(this),
                500
            )
        }
        val checkImg: ImageView? = if (activity.vertical){
            activity.checkIv
        }else{
            activity.checkIv2
        }
        activity.checkIv?.visibility = if (activity.vertical) View.VISIBLE else View.INVISIBLE
        activity.checkIv2?.visibility = if (!activity.vertical) View.VISIBLE else View.INVISIBLE
        if (!isF) {
            if (null != checkImg) {
                // Glide is skipped while the activity is finishing, and the mannequin mipmap is
                // shown if the load fails.
                if (!activity.isFinishing) {
                    Glide.with(activity)
                        .load(activity.checkPostImageUrl)
                        .error(
                            ContextCompat.getDrawable(
                                activity,
                                R.mipmap.ic_mannequins
                            )
                        )
                        .into(checkImg)
                }
            }
        }
    }
}
