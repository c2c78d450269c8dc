/*
 * Restarts a finished teaching video and turns on looping so that it keeps repeating.
 */
package cn.welraria.ai.NewMovement

import android.media.MediaPlayer

internal object TeachingVideoCompletionListener : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer) {
        mp.start()
        mp.isLooping = true
    }
}
