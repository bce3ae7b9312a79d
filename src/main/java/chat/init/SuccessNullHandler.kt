/*
 * Ends an operation with no error by calling onResult(null) on the handler.
 */
package chat.init

import app.callback.CompletionHandler
import kotlin.jvm.functions.Function1

internal object SuccessNullHandler : Function1<CompletionHandler, Unit> {
    override fun invoke(it: CompletionHandler) = it.onResult(null)
}
