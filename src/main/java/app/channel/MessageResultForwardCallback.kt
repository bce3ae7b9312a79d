/*
 * Holds a file message and an exception, either of which may be null, and delivers both to a
 * MessageCompletionHandler's two-argument onResult when invoked.
 */
package app.channel

import app.callback.MessageCompletionHandler
import app.message.FileMessage
import com.sendbird.android.exception.SendbirdException

internal class MessageResultForwardCallback(
    private val message: FileMessage?,
    private val exception: SendbirdException?
) : Function1<MessageCompletionHandler, Unit> {
    override fun invoke(it: MessageCompletionHandler) {
        it.onResult(message, exception)
    }
}
