/*
 * Asks the controller's completionService for completion, passing the controller's viewingId plus
 * the params' url, token and id, and returns its ApiResult, which may be null.
 */
package app.presentation

import com.hyprmx.android.sdk.activity.HyprMXWebTrafficViewController

import network.ApiResult

import model.CompletionParams

class ResultFetchCoroutine(
        private val controller: HyprMXWebTrafficViewController,
        private val params: CompletionParams
) {
    suspend fun fetch(): ApiResult? {
        return controller.completionService.requestCompletion(
            controller.viewingId,
            params.url,
            params.token,
            params.id)
    }
}
