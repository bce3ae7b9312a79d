/*
 * Adds an error-only onResult overload; implementers must override both it and the inherited
 * FileMessage result.
 */
package app.callback

import app.message.FileMessage
import com.sendbird.android.exception.SendbirdException

interface MessageCompletionHandler: MessageSendHandler {
    fun onResult(e: SendbirdException?)
    override fun onResult(message: FileMessage?, e: SendbirdException?)
}
