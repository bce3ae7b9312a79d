/*
 * Handles the upload outcome for a scheduled file message in a group channel. On success, the
 * uploaded file's URL, auth flag, size and thumbnails are combined with the channel URL, the
 * message's request id and the original params into a scheduled file message request, which the
 * message sender sends. On failure, the callback, if any, receives a null message and the upload
 * error.
 */
package app.message2

import app.callback.MessageSendHandler
import app.channel.GroupChannel
import app.json.Either
import app.message.FileMessage
import chat.request.ScheduledFileMessageCreateRequest
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.message.UploadableFileUrlInfo
import com.sendbird.android.params.ScheduledFileMessageCreateParams

internal class UploadUrlResultHandler(
    private val channel: GroupChannel,
    private val fileMessage: FileMessage,
    private val params: ScheduledFileMessageCreateParams,
    private val messageSender: MessageSenderImpl,
    private val callback: MessageSendHandler?
) : (Either<UploadableFileUrlInfo, SendbirdException>) -> Unit {
    override fun invoke(result: Either<UploadableFileUrlInfo, SendbirdException>) {
        when (result) {
            is Either.Left -> {
                val fileInfo = result.value
                val command = ScheduledFileMessageCreateRequest(
                    channelUrl = channel.url,
                    requestId = fileMessage.requestId,
                    fileUrl = fileInfo.fileUrl,
                    requireAuth = fileInfo.requireAuth,
                    fileSize = fileInfo.fileSize,
                    thumbnails = fileInfo.thumbnails,
                    fileMessageCreateParams = params
                )

                messageSender.sendFileUrlRequest(
                    channel,
                    command,
                    callback
                )
            }

            is Either.Right -> {
                // Unlike the queued upload path, nothing is removed from a queue here and
                // notifySendFailed is not called.
                callback?.onResult(null, result.value)
            }
        }
    }
}
