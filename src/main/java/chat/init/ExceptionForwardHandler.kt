/*
 * Holds one exception given at construction and passes that same instance to each completion
 * handler it is invoked with.
 */
package chat.init

import app.callback.CompletionHandler
import com.sendbird.android.exception.SendbirdException
import kotlin.jvm.functions.Function1

internal class ExceptionForwardHandler(private val exception: SendbirdException) : Function1<CompletionHandler, Unit> {
    override fun invoke(it: CompletionHandler) = it.onResult(exception)
}
