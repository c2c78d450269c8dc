/*
 * Clears the activity's check flag and swaps its layout from CHECK to PREPARE using prepareView,
 * which must be non-null or the !! throws.
 */
package cn.welraria.ai.NewMovement

internal class CheckLayoutDoneRunnable(private val parent: CheckLayoutRunnable) :
    Runnable {
    override fun run() {
        parent.activity.isCheck = false
        parent.activity.mRecognitionResultNumber
        parent.activity.removeAdditionalLayout(
            BaseAiMovementActivity.LayoutState.CHECK,
            BaseAiMovementActivity.LayoutState.PREPARE,
            parent.activity.prepareView!!
        )
    }
}
