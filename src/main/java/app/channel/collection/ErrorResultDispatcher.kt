/*
 * Callable that delivers the stored exception to a request-ids result handler, with null in place
 * of the result.
 */
package app.channel.collection

import app.callback.RequestIdsResultHandler
import com.sendbird.android.exception.SendbirdException

class ErrorResultDispatcher(
    private val exception: SendbirdException
) : (RequestIdsResultHandler) -> Unit {

    override operator fun invoke(handler: RequestIdsResultHandler) {
        handler.onResult(null, exception)
    }
}
