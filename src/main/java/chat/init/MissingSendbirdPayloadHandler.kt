/*
 * Fails push-payload handling when the payload has no sendbird section, passing a malformed-data
 * exception to the completion handler.
 */
package chat.init

import app.callback.CompletionHandler
import com.sendbird.android.exception.SendbirdMalformedDataException
import kotlin.jvm.functions.Function1

internal object MissingSendbirdPayloadHandler : Function1<CompletionHandler, Unit> {
    override fun invoke(it: CompletionHandler) = it.onResult(
        SendbirdMalformedDataException("Push notification payload does not contain sendbird payload.")
    )
}
