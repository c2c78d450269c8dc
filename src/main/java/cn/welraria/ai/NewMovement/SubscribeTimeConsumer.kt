/*
 * Handles each one-second tick of the activity's main countdown, where subscribeTime holds the
 * remaining seconds. Once it goes negative, onSubscribeEndTime is called on every later tick.
 * Otherwise the time is split into hour, minute and second, and the view for the current layout
 * state is updated: the teaching timer, the prepare screen, or the timed-motion progress and
 * audio. Ticks arrive on the main thread, so runOnUiThread runs the block at once, before the
 * counters below are decremented.
 */
package cn.welraria.ai.NewMovement

import cn.welraria.ai.util.AiUtil
import io.reactivex.functions.Consumer

internal class SubscribeTimeConsumer(private val runnable: SubscribeTimeRunnable) :
    Consumer<Long> {
    override fun accept(aLong: Long) {
        if (runnable.activity.subscribeTime < 0) {
            runnable.activity.onSubscribeEndTime()
        } else {
            runnable.activity.runOnUiThread {
                // For 3725 seconds this gives hour 1, minute 2 and second 5. Only minute and
                // second are shown below.
                runnable.activity.hour = runnable.activity.subscribeTime / 3600
                runnable.activity.minute = runnable.activity.subscribeTime % 3600 / 60
                runnable.activity.second = runnable.activity.subscribeTime % 3600 % 60
                when (runnable.activity.layoutState) {
                    BaseAiMovementActivity.LayoutState.TEACHING -> {
                        runnable.activity.showTeachingProjectTitle(
                            true,
                            runnable.activity.teachingRl!!
                        )
                        // Above 60 seconds the teaching timer shows mm:ss at 24sp. At 60 or less
                        // it shows the raw second count at 44sp.
                        if (runnable.activity.subscribeTime > 60) {
                            runnable.activity.teachingTimeTv?.textSize = 24f
                            runnable.activity.teachingTimeTv?.text =
                                AiUtil.obintMaxMin(runnable.activity.minute
                            ) + ":" + AiUtil.obintMaxMin(
                                runnable.activity.second
                            )
                        } else {
                            runnable.activity.teachingTimeTv?.textSize = 44f
                            runnable.activity.teachingTimeTv?.text = runnable.activity.subscribeTime.toString()
                        }
                    }
                    BaseAiMovementActivity.LayoutState.PREPARE -> runnable.activity.onPrepareTime()
                    // Only timed movements are handled here. For COUNT movements,
                    // movementSportTime is not decremented either.
                    BaseAiMovementActivity.LayoutState.MOTOR_PROCESS -> if (runnable.activity.movementType != BaseAiMovementActivity.MovementState.COUNT) {
                        runnable.activity.isRepeatPlay = false
                        // Elapsed time is total minus remaining. For a total of 30, the repeat
                        // music starts on the tick where 25 remain. Totals under 10 never trigger
                        // it.
                        if (runnable.activity.subscribeTotalTime >= 10 && runnable.activity.subscribeTotalTime - runnable.activity.subscribeTime == 5) {
                            runnable.activity.errorPlayState = false
                            runnable.activity.getLestfiveTimeOrCount()
                            runnable.activity.startRepeatsMusic()
                        }
                        // From the ninth elapsed second on, randomJsMusic runs on every tick.
                        if (runnable.activity.subscribeTotalTime - runnable.activity.subscribeTime > 8) {
                            runnable.activity.randomJsMusic(runnable.activity.subscribeTotalTime, true)
                        }
                        runnable.activity.setRightProgress(
                            (runnable.activity.subscribeTotalTime - runnable.activity.subscribeTime).toFloat())
                        runnable.activity.onTimeView(
                            AiUtil.obintMaxMin(runnable.activity.minute) + ":" + AiUtil.obintMaxMin(
                                runnable.activity.second
                            )
                        )
                    }
                    else -> {}
                }
            }
        }
        // The decrement comes after the display, so the immediate first tick shows the starting
        // value.
        runnable.activity.subscribeTime--
        if (BaseAiMovementActivity.LayoutState.TEACHING == runnable.activity.layoutState) {
            runnable.activity.movementRestTim--
        }
        if (BaseAiMovementActivity.LayoutState.MOTOR_PROCESS == runnable.activity.layoutState) {
            if (runnable.activity.movementType != BaseAiMovementActivity.MovementState.COUNT) {
                runnable.activity.movementSportTime--
            }
        }
    }
}
