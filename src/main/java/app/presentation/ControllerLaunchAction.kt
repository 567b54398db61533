package app.presentation

import com.hyprmx.android.sdk.activity.HyprMXBaseViewController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Launches a controller coroutine on the main dispatcher.
class ControllerLaunchAction(
    private val controller: HyprMXBaseViewController
) : () -> Unit {
    override fun invoke() {
        // Dispatchers.Main keeps the body on the UI thread; each invoke starts a new coroutine.
        controller.launch(Dispatchers.Main) { MainLaunchSuspendLambda(controller)() }
    }
}
