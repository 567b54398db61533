/*
 * Reports an attempt to open a window by publishing a windowOpenAttemptWithData event whose data
 * carries the URL given at construction.
 */
package app.presentation

import com.hyprmx.android.sdk.activity.HyprMXBaseViewController

class OpenWindowCoroutine(private val controller: HyprMXBaseViewController,
                          private val url: String) {

    suspend fun open() {
        controller.eventPublisher.publishEvent(
                "windowOpenAttemptWithData",
                mapOf("url" to url)
        )

    }
}
