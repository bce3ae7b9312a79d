/*
 * Callable that completes a completion handler with failure by passing it the stored exception.
 */
package app.channel.collection

import app.callback.CompletionHandler
import com.sendbird.android.exception.SendbirdException

class ResultErrorDispatcher(
    private val exception: SendbirdException
) : (CompletionHandler) -> Unit {

    override operator fun invoke(handler: CompletionHandler) {
        handler.onResult(exception)
    }
}
