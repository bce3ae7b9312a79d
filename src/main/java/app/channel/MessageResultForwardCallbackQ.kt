/*
 * FileMessageHandler counterpart of MessageResultForwardCallback; it passes the stored file
 * message and exception to onResult together.
 */
package app.channel

import app.callback.FileMessageHandler
import app.message.FileMessage
import com.sendbird.android.exception.SendbirdException

internal class MessageResultForwardCallbackQ(
    private val message: FileMessage?,
    private val exception: SendbirdException?
) : Function1<FileMessageHandler, Unit> {
    override fun invoke(it: FileMessageHandler) {
        it.onResult(message, exception)
    }
}
