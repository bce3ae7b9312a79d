/*
 * Merges the callbacks of several file sends into one handler. Progress is forwarded, and each
 * per-file result goes to the completion handler, or to the file handler when that is null. Once
 * every entry in paramsList has reported, one summary follows; the error list and the counter are
 * shared across the sends.
 */
package app.message2

import app.callback.FileMessageHandler
import app.callback.MessageCompletionHandler
import app.message.FileMessage
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.params.FileMessageCreateParams
import java.util.concurrent.atomic.AtomicInteger

internal class MultiFileSendCallback(
    private val fileHandler: FileMessageHandler?,
    private val completionHandler: MessageCompletionHandler?,
    private val errors: MutableList<SendbirdException>,
    private val completedCount: AtomicInteger,
    private val paramsList: List<FileMessageCreateParams>
) : FileMessageHandler {
    override fun onResult(e: SendbirdException?) {
    }

    override fun onProgress(reqId: String, bytesSent: Int, totalBytesSent: Int, totalBytesToSend: Int) {
        fileHandler?.onProgress(reqId, bytesSent, totalBytesSent, totalBytesToSend)
    }

    override fun onResult(message: FileMessage?, e: SendbirdException?) {
        completionHandler?.onResult(message, e) ?: run {
            fileHandler?.onResult(message, e)
        }
        e?.let { errors.add(it) }

        // With three params, the third result brings the count to 3 and triggers the summary with
        // the first stored error, or with null if there were none.
        if (completedCount.incrementAndGet() >= paramsList.size) {
            completionHandler?.onResult(errors.firstOrNull()) ?: run {
                fileHandler?.onResult(errors.firstOrNull())
            }
        }
    }
}
