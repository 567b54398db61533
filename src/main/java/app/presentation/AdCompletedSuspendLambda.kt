package app.presentation

import adstate.CompletionState
import com.hyprmx.android.sdk.activity.HyprMXBaseViewController
import com.hyprmx.android.sdk.utility.HyprMXLog

// Body of HyprMXBaseViewController.adDidComplete's coroutine.
class AdCompletedSuspendLambda(private val controller: HyprMXBaseViewController) {

    suspend operator fun invoke() {
        HyprMXLog.d("adCompleted")
        controller.O(true)
        controller.H = true
        controller.J = true
        controller.I?.dismiss()
        // Nulled after dismissing, so a later run finds nothing to dismiss.
        controller.I = null
        controller.h.reportCompletion(CompletionState.COMPLETED)
    }
}
