/*
 * Listens to the teaching title animation. When a show animation ends, it posts
 * TeachingTitleEndRunnable five seconds later to hide the same view. Hide animations trigger
 * nothing.
 */
package cn.welraria.ai.NewMovement

import android.animation.Animator
import android.os.Handler
import android.view.View

class TeachingTitleListener(
    val activity: BaseAiMovementActivity,
    private val isShow: Boolean,
    val view: View,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {}
    override fun onAnimationEnd(animator: Animator) {
        if (isShow) {
            Handler().postDelayed(TeachingTitleEndRunnable(this), 5 * 1000L)
        }
    }

    override fun onAnimationCancel(animator: Animator) {}
    override fun onAnimationRepeat(animator: Animator) {}
}
