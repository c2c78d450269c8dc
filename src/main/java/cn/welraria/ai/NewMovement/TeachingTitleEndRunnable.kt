/*
 * Hides the teaching title on the listener's view by calling showTeachingProjectTitle with false.
 */
package cn.welraria.ai.NewMovement

internal class TeachingTitleEndRunnable(private val listener: TeachingTitleListener) :
    Runnable {
    override fun run() {
        listener.activity.showTeachingProjectTitle(
            false,
            listener.view
        )
    }
}
