/*
 * Fails handling of a push payload whose 'sendbird' value is not valid JSON, reporting a
 * malformed-data exception to the completion handler.
 */
package chat.init

import app.callback.CompletionHandler
import com.sendbird.android.exception.SendbirdMalformedDataException
import kotlin.jvm.functions.Function1

internal object NonJsonSendbirdKeyHandler : Function1<CompletionHandler, Unit> {
    override fun invoke(it: CompletionHandler) = it.onResult(
        SendbirdMalformedDataException("Push notification payload's 'sendbird' key is not in JSON format.")
    )
}
