/*
 * Wraps a single pending file message as a FileMessageTask, with its handler on the left side of
 * the Either, and builds its queue item. The FILE command is created right away from the params,
 * so the item can be sent as soon as it reaches its channel's queue head.
 */
package app.message2

import app.callback.MessageSendHandler
import app.channel.BaseChannel
import app.command.createFILE
import app.json.Either
import app.message.BaseMessage
import app.message.FileMessage
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.message.UploadableFileInfo
import com.sendbird.android.params.FileMessageCreateParams

internal class FileMessageSender(
    channel: BaseChannel,
    pendingMessage: FileMessage,
    val uploadableFileInfo: UploadableFileInfo,
    handler: MessageSendHandler?,
    onSendMessageSucceeded: (BaseChannel, BaseMessage, Boolean, Any?) -> Unit,
    onSendMessageFailed: (BaseChannel, BaseMessage, SendbirdException, Any?) -> Unit
) : FileMessageTask<FileMessage>(
    channel,
    pendingMessage,
    Either.Left(handler),
    onSendMessageSucceeded,
    onSendMessageFailed
) {
    /**
     * The item's handler is this task's onFileMessageSent, so queue results come back to this
     * task.
     */
    fun createSendQueueItem(params: FileMessageCreateParams): FileMessageQueue.QueueItem<FileMessage> {
        return FileMessageQueue.QueueItem(
            sendFileMessageData = this,
            useFallbackApi = params.useFallbackApi,
            command = createFILE(this, params),
            handler = this::onFileMessageSent
        )
    }
}
