/*
 * A CoroutineScope by delegation that passes ad-dismissal notices on to the listener
 * asynchronously.
 */
package app.presentation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import listeners.ActivityResultListener
import ui.UiComponents

class AdDismissalScope(
    val activityResultListener: ActivityResultListener,
    val uiComponents: UiComponents,
    val scope: CoroutineScope
) : CoroutineScope by scope {

    fun onAdDismissed(dismissed: Boolean) {
        // Returns at once; the listener runs later in the delegated scope.
        launch {
            activityResultListener.onAdDismissed(dismissed)
        }
    }
}
