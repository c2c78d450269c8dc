/*
 * Starts a one-second interval whose first tick fires at once on the main thread. Its Disposable
 * is stored in subscribeBottom so SubscribeBottomConsumer can dispose it.
 */
package cn.welraria.ai.NewMovement

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

internal class SubscribeBottomRunnable(val activity: BaseAiMovementActivity) :
    Runnable {
    override fun run() {
        activity.subscribeBottom = Observable.interval(0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                SubscribeBottomConsumer(
                    this
                )
            )
    }
}
