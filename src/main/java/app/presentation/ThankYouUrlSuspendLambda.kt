/*
 * Waits eight seconds, then reports an exit error and calls d0 if the scope is still active and i
 * has not finished loading.
 */
package app.presentation

import com.hyprmx.android.sdk.activity.HyprMXVastViewController
import errors.ErrorType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

// Delayed check inside HyprMXVastViewController.tryLoadingThankYourUrl.
class ThankYouUrlSuspendLambda(
    private val controller: HyprMXVastViewController
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        delay(8000L)
        if (scope.isActive) {
            // Any progress other than exactly 100, such as 99, counts as unfinished.
            if (controller.i.progress != 100) {
                controller.S.reportError(
                    ErrorType.HYPRErrorExitingAd,
                    "Error loading the thank you page for vast.",
                    2
                )
                controller.d0()
            }
        }
    }
}
