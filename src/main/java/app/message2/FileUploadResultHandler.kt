/*
 * Handles the outcome of uploading the file for one queued file message, as a function taking an
 * Either whose Left carries the uploaded file's URL info and whose Right carries the error. On
 * success the info is stored on the sender, and the queue item gets a FILE command built from the
 * sender and params. On failure the item is taken out of the send queue and the failure is
 * reported through the message sender. Either way, the channel's queue is driven again afterwards.
 */
package app.message2

import app.command.createFILE
import app.callback.MessageSendHandler
import app.channel.BaseChannel
import app.json.Either
import logging.Logger
import app.message.FileMessage
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.message.UploadableFileUrlInfo
import com.sendbird.android.params.FileMessageCreateParams

internal class FileUploadResultHandler(
    private val fileMessage: FileMessage,
    private val fileMessageSender: FileMessageSender,
    private val queueItem: FileMessageQueue.QueueItem<FileMessage>,
    private val params: FileMessageCreateParams,
    private val messageSender: MessageSenderImpl,
    private val channel: BaseChannel,
    private val callback: MessageSendHandler?
) : (Either<UploadableFileUrlInfo, SendbirdException>) -> Unit {
    override fun invoke(result: Either<UploadableFileUrlInfo, SendbirdException>) {
        when (result) {
            is Either.Left -> {
                val info = result.value
                Logger.dev("sendFileMessage: upload file succeeded [$" + "${fileMessage.requestId}]. uploadableFileUrlInfo: $info")
                // The info is stored before the command is built, because createFILE receives this
                // same fileMessageSender.
                fileMessageSender.uploadableFileInfo.uploadableFileUrlInfo = info
                queueItem.command =
                    createFILE(fileMessageSender, params)
            }

            is Either.Right -> {
                val err = result.value

                Logger.dev(
                    "sendFileMessage: upload file failed [${fileMessage.requestId}]. error: $err"
                )
                messageSender.sendQueue.remove(channel, queueItem)
                messageSender.notifySendFailed(
                    channel,
                    fileMessage,
                    err,
                    callback
                )
            }
        }
        messageSender.sendQueue.sendFileMessageWithOrder(channel)
    }
}
