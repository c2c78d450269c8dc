/*
 * Starts the activity's main one-second countdown, with the first tick at once on the main thread.
 * The Disposable is stored in subscribe, and each tick goes to SubscribeTimeConsumer.
 */
package cn.welraria.ai.NewMovement

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

internal class SubscribeTimeRunnable(val activity: BaseAiMovementActivity) :
    Runnable {
    override fun run() {
        activity.subscribe = Observable.interval(0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                SubscribeTimeConsumer(
                    this
                )
            )
    }
}
