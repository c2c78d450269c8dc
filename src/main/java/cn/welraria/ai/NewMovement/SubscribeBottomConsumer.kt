/*
 * Counts down on each tick of subscribeBottom. Once the counter goes below zero, it disposes the
 * subscription, resets the counter to 5 and hides the bottom view. The decrement that follows the
 * reset leaves the counter at 4.
 */
package cn.welraria.ai.NewMovement

import io.reactivex.functions.Consumer

internal class SubscribeBottomConsumer(private val runnable: SubscribeBottomRunnable) :
    Consumer<Long> {
    override fun accept(aLong: Long) {
        if (runnable.activity.subscribeBottomNumber < 0) {
            if (null != runnable.activity.subscribeBottom) {
                runnable.activity.subscribeBottom!!.dispose()
            }
            runnable.activity.subscribeBottom = null
            runnable.activity.subscribeBottomNumber = 5
            runnable.activity.onHiddenBottomView()
        }
        runnable.activity.subscribeBottomNumber--
    }
}
