/*
 * Closes the ad through the controller, with CLOSE_AD as the reason, when the coroutine runs.
 */
package app.presentation

import adstate.CloseReason
import com.hyprmx.android.sdk.activity.HyprMXBaseViewController

// Body of HyprMXBaseViewController.closeAd's coroutine.
class CloseAdSuspendLambda(
    private val controller: HyprMXBaseViewController
) {
    suspend operator fun invoke() {
        controller.C(CloseReason.CLOSE_AD)
    }
}
