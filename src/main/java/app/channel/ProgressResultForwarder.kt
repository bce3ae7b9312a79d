/*
 * Wraps a FileMessageHandler so that no event reaches it directly. Each override packs its
 * arguments into a matching callback (progress, error only, or message plus error) and passes that
 * callback, together with the wrapped handler, to ThreadUtils.runOnThreadOption.
 */
package app.channel

import app.callback.FileMessageHandler
import app.json.ThreadUtils
import app.message.FileMessage
import com.sendbird.android.exception.SendbirdException

internal class ProgressResultForwarder(
    private val handler: FileMessageHandler
) : FileMessageHandler {
    override fun onProgress(reqId: String, bytesSent: Int, totalBytesSent: Int, totalBytesToSend: Int) {
        ThreadUtils.runOnThreadOption(handler, ProgressForwardCallback(reqId, bytesSent, totalBytesSent, totalBytesToSend))
    }

    override fun onResult(e: SendbirdException?) {
        ThreadUtils.runOnThreadOption(handler, ErrorForwardCallbackQ(e))
    }

    override fun onResult(message: FileMessage?, e: SendbirdException?) {
        ThreadUtils.runOnThreadOption(handler,
            MessageResultForwardCallbackQ(message, e))
    }
}
