/*
 * Polls the controller's player every 200 ms and writes the remaining time into the duration
 * label. When view Y is attached, each poll also updates its countdown, makes it clickable once
 * the offset b is reached, and shows or hides it relative to that offset. Flags i, h and j guard
 * the one-time steps.
 */
package app.presentation

import android.view.View
import com.hyprmx.android.R
import com.hyprmx.android.sdk.activity.HyprMXVastViewController
import kotlinx.coroutines.delay

// Body of HyprMXVastViewController.startDurationUpdateJob's coroutine.
class DurationUpdateSuspendLambda(
    private val controller: HyprMXVastViewController
) {
    suspend operator fun invoke() {
        while (true) {
            val durationView = controller.Z()
            val remaining = controller.c0().duration - controller.c0().currentPosition
            // A negative value, with position past duration, leaves the old text in place.
            if (remaining >= 0) {
                durationView.d.text = durationView.e.format(remaining)
            }
            controller.Y?.takeIf { it.parent != null }?.apply {
                val viewCurrentPosition = controller.c0().currentPosition
                val viewRemainingDuration = controller.c0().duration - controller.c0().currentPosition
                c.runningOnMainThread()
                e = viewCurrentPosition
                f = viewRemainingDuration
                val untilSkip = b - viewCurrentPosition
                if (untilSkip > 0) {
                    // Round the countdown up to whole seconds
                    val formatted = k.format((untilSkip + 999) / 1000 * 1000)
                    d.text = context.getString(R.string.hyprmx_skip_in_time, formatted)
                } else {
                    d.text = context.getString(R.string.hyprmx_skip_ad)
                    isClickable = true
                    // This block runs only while i is false, and it sets i.
                    if (!i) {
                        i = true
                        if (b != 0) {
                            g?.c()
                        }
                        if (visibility == View.VISIBLE) {
                            j = true
                        }
                    }
                }
                val sinceSkipOffset = viewCurrentPosition - b
                // In the first three seconds past b, every tick shows the view and calls g.a(); g
                // must be non-null here.
                if (sinceSkipOffset in 0..2999) {
                    visibility = View.VISIBLE
                    g!!.a()
                }
                // Hides the view after more than 3000 ms past b or in the last second, unless h or
                // j is set; setting h keeps this from repeating.
                if (viewCurrentPosition - b > 3000 || viewRemainingDuration in 1..999) {
                    if (!h && !j) {
                        visibility = View.GONE
                        g!!.b()
                        h = true
                    }
                }
            }
            // The loop has no exit; it stops only when the coroutine is cancelled at this delay.
            delay(200L)
        }
    }
}
