/*
 * Extends MessageSendHandler with an error-only onResult overload and progress reporting, so
 * implementers must override three abstract methods.
 */
package app.callback

import app.message.FileMessage
import com.sendbird.android.exception.SendbirdException

interface FileMessageHandler : MessageSendHandler {
    fun onResult(e: SendbirdException?)
    fun onProgress(
        reqId: String,
        bytesSent: Int,
        totalBytesSent: Int,
        totalBytesToSend: Int
    )
    override fun onResult(message: FileMessage?, e: SendbirdException?)
}
