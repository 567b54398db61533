/*
 * Logs an abort, reports a close reason through the controller's reporter, then calls the
 * controller's S.
 */
package app.presentation

import adstate.CloseReason
import com.hyprmx.android.sdk.activity.HyprMXBaseViewController
import com.hyprmx.android.sdk.utility.HyprMXLog

// Body of HyprMXBaseViewController.abort's coroutine.
class AbortSuspendLambda(
    private val reason: String,
    private val controller: HyprMXBaseViewController
) {
    suspend operator fun invoke() {
        HyprMXLog.d("abort($reason)")
        // Exact, case-sensitive match; any other reason, empty included, is reported as ABORT.
        if ("presentDialog" == reason) {
            controller.h.reportClose(CloseReason.PRESENT_DIALOG_OK)
        } else {
            controller.h.reportClose(CloseReason.ABORT)
        }
        controller.S()
    }
}
