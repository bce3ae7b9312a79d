/*
 * Adds byte-count progress to MessageSendHandler; unlike FileMessageHandler, progress has no
 * request ID and there is no error-only result.
 */
package app.callback

import app.message.FileMessage
import com.sendbird.android.exception.SendbirdException

interface MessageProgressHandler: MessageSendHandler {
    override fun onResult(message: FileMessage?, e: SendbirdException?)
    fun onProgress(bytesSent: Int, totalBytesSent: Int, totalBytesToSend: Int)
}
