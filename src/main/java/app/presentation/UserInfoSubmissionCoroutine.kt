/*
 * Builds a userInfoSubmission parameter request from the submitted map plus the shared platform
 * and preloaded VAST data. It then passes the request's parameters, as a string, to the activity
 * result listener's submitParameters.
 */
package app.presentation

import params.MapParameters
import params.NamedParameter
import params.ParameterRequest

class UserInfoSubmissionCoroutine(private val params: Map<String, String>,
                                  private val dependencies: RequiredInfoDependencies) {
    suspend fun userInfoSubmission() {
        val queryParameters = ParameterRequest(
            MapParameters(params),
            dependencies.platformData,
            dependencies.preloadedVastData,
            NamedParameter("userInfoSubmission"))
        val listener = dependencies.activityResultListener
        listener.submitParameters(queryParameters.getParameters().toString())
    }
}
