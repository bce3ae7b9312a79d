/*
 * Base send callback that FileMessageHandler, MessageCompletionHandler and MessageProgressHandler
 * extend and redeclare.
 */
package app.callback

import app.message.FileMessage
import com.sendbird.android.exception.SendbirdException

fun interface MessageSendHandler {
    fun onResult(message: FileMessage?, e: SendbirdException?)
}
