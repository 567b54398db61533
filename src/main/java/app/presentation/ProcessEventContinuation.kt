/*
 * Calls the controller's static i0 with a null second argument and returns its result.
 */
package app.presentation

import com.hyprmx.android.sdk.activity.HyprMXVastViewController

// Continuation of HyprMXVastViewController.processEvent; resuming re-enters it.
class ProcessEventContinuation( private val controller: HyprMXVastViewController ) {
    suspend operator fun invoke() = HyprMXVastViewController.i0(controller, null)
}
