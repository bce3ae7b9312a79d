/*
 * Stores a single exception when built and reports it, unchanged, to every completion handler
 * passed to invoke.
 */
package chat.init

import app.callback.CompletionHandler
import com.sendbird.android.exception.SendbirdException
import kotlin.jvm.functions.Function1

internal class ExceptionForwardHandlerAlt(private val exception: SendbirdException) : Function1<CompletionHandler, Unit> {
    override fun invoke(it: CompletionHandler) = it.onResult(exception)
}
