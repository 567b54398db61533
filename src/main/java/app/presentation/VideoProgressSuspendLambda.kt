/*
 * Sends the player's duration and position, widened to Long, to T.onVideoProgress every 500 ms
 * until the coroutine is cancelled.
 */
package app.presentation

import com.hyprmx.android.sdk.activity.HyprMXVastViewController
import kotlinx.coroutines.delay

// Body of HyprMXVastViewController.startVideoProgressJob's coroutine.
class VideoProgressSuspendLambda(
    private val controller: HyprMXVastViewController
) {
    suspend operator fun invoke() {
        while (true) {
            controller.T.onVideoProgress(controller.c0().duration.toLong(), controller.c0().currentPosition.toLong())
            delay(500L)
        }
    }
}
