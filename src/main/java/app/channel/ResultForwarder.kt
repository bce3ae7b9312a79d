/*
 * Wraps a MessageCompletionHandler. Both onResult overloads are repackaged as ErrorForwardCallback
 * or MessageResultForwardCallback and sent through ThreadUtils.runOnThreadOption instead of
 * calling the handler directly.
 */
package app.channel

import app.callback.MessageCompletionHandler
import app.json.ThreadUtils
import app.message.FileMessage
import com.sendbird.android.exception.SendbirdException

internal class ResultForwarder(
    private val handler: MessageCompletionHandler
) : MessageCompletionHandler {
    override fun onResult(e: SendbirdException?) {
        ThreadUtils.runOnThreadOption(handler, ErrorForwardCallback(e))
    }

    override fun onResult(message: FileMessage?, e: SendbirdException?) {
        ThreadUtils.runOnThreadOption(handler, MessageResultForwardCallback(message, e))
    }
}
