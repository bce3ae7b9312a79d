/*
 * Calls onResult(null) on the given completion handler, so it reports no error.
 */
package chat.init

import app.callback.CompletionHandler
import kotlin.jvm.functions.Function1

internal object NullResultHandler : Function1<CompletionHandler, Unit> {
    override fun invoke(it: CompletionHandler) = it.onResult(null)
}
