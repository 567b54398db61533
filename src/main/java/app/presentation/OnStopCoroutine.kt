/*
 * Publishes a containerVisibleChange event with visible set to false, signalling that the
 * container is hidden.
 */
package app.presentation

import com.hyprmx.android.sdk.activity.HyprMXBaseViewController

class OnStopCoroutine(private val controller: HyprMXBaseViewController) {
    suspend fun onStop() {
        controller.eventPublisher.publishEvent(
            "containerVisibleChange",
            mapOf("visible" to false))
    }
}
