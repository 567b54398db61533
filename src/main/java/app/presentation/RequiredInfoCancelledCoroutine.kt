/*
 * On cancellation, suspends until the shared listener's awaitActivityResult returns.
 */
package app.presentation

class RequiredInfoCancelledCoroutine(private val dependencies: RequiredInfoDependencies) {

    suspend fun requiredInfoPresentationCancelled() {
        dependencies.activityResultListener.awaitActivityResult()
    }
}
