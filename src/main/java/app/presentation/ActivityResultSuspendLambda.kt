/*
 * Forwards an activity result to the controller's handler w, passing the application context and
 * the controller itself, when the coroutine runs.
 */
package app.presentation

import android.content.Intent
import com.hyprmx.android.sdk.activity.HyprMXBaseViewController

// Body of HyprMXBaseViewController.onActivityResult's coroutine.
class ActivityResultSuspendLambda(
    private val controller: HyprMXBaseViewController,
    private val requestCode: Int,
    private val resultCode: Int,
    private val data: Intent?
) {
    suspend operator fun invoke() {
        controller.w.onActivityResult(controller.b.applicationContext, requestCode, resultCode, data, controller)
    }
}
