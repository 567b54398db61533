/*
 * Passes the dismissal flag to the owner's activity result listener when the coroutine runs.
 */
package app.presentation

// Body of HyprMXRequiredInfoViewController.onAdDismissed's coroutine.
class RequiredInfoDismissSuspendLambda(
    private val owner: RequiredInfoDependencies,
    private val dismissed: Boolean
) {
    suspend operator fun invoke() {
        owner.activityResultListener.onAdDismissed(dismissed)
    }
}
