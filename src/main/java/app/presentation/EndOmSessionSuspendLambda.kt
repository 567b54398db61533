/*
 * Logs, then ends the session held in j; a null j leaves only the log.
 */
package app.presentation

import com.hyprmx.android.sdk.activity.HyprMXBaseViewController
import com.hyprmx.android.sdk.utility.HyprMXLog

// Body of HyprMXBaseViewController.endOMSession's coroutine.
class EndOmSessionSuspendLambda(
    private val controller: HyprMXBaseViewController
) {
    suspend operator fun invoke() {
        HyprMXLog.d("endOMSession")
        controller.j?.endSession()
    }
}
