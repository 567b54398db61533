/*
 * When completionParams exist, fetches the completion result within 20 seconds and hands it to
 * OfferCompletionLambda on the context that x0_2.c() returns. Without params it does nothing.
 */
package app.presentation

import com.hyprmx.android.sdk.activity.HyprMXWebTrafficViewController

import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

import network.ApiResult

import jd.x0_2

class SkipThankYouPageCoroutine(private val controller: HyprMXWebTrafficViewController) {
    suspend fun skipThankYouPage() {
        controller.completionParams?.let {
            // withTimeoutOrNull yields null both on timeout and when fetch itself returns null, so
            // both cases become the 444 error below.
            val result = withTimeoutOrNull(20000L) {
                ResultFetchCoroutine(controller, it).fetch()
            }
            // On timeout, continue with an error result
            val completionResult = result ?: ApiResult.ApiError(444, "Timeout retrieving completion")
            withContext(x0_2.c()) {
                OfferCompletionLambda(completionResult, controller).processOfferCompletion()
            }
        }
    }
}
