/*
 * When applied to a MessageCompletionHandler, passes it the stored exception, which may be null.
 */
package app.channel

import app.callback.MessageCompletionHandler
import com.sendbird.android.exception.SendbirdException

internal class ErrorForwardCallback(
    private val exception: SendbirdException?
) : Function1<MessageCompletionHandler, Unit> {
    override fun invoke(it: MessageCompletionHandler) {
        it.onResult(exception)
    }
}
