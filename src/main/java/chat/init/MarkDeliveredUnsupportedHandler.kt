/*
 * Tells a completion handler that markAsDelivered() cannot be used, by reporting a malformed-data
 * exception instead of success.
 */
package chat.init

import app.callback.CompletionHandler
import com.sendbird.android.exception.SendbirdMalformedDataException
import kotlin.jvm.functions.Function1

internal object MarkDeliveredUnsupportedHandler : Function1<CompletionHandler, Unit> {
    override fun invoke(it: CompletionHandler) =
        it.onResult(SendbirdMalformedDataException("Can't use markAsDelivered() feature."))
}
