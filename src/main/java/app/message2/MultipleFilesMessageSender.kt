/*
 * Wraps a pending multiple-files message as a FileMessageTask, with its handler on the right side
 * of the Either, and builds its queue item.
 */
package app.message2

import app.callback.MessageHandler
import app.channel.BaseChannel
import app.json.Either
import app.message.BaseMessage
import app.message.MessageKind
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.params.MultipleFilesMessageCreateParams

internal class MultipleFilesMessageSender(
    channel: BaseChannel,
    pendingMessage: MessageKind,
    handler: MessageHandler?,
    onSendMessageSucceeded: (BaseChannel, BaseMessage, Boolean, Any?) -> Unit,
    onSendMessageFailed: (BaseChannel, BaseMessage, SendbirdException, Any?) -> Unit,
) : FileMessageTask<MessageKind>(
    channel,
    pendingMessage,
    Either.Right(handler),
    onSendMessageSucceeded,
    onSendMessageFailed
) {
    /**
     * The command starts null, so this item holds back its channel's queue at the head until a
     * command is assigned and sendFileMessageWithOrder runs again.
     */
    fun createSendQueueItem(params: MultipleFilesMessageCreateParams): FileMessageQueue.QueueItem<MessageKind> {
        return FileMessageQueue.QueueItem(
            sendFileMessageData = this,
            useFallbackApi = params.useFallbackApi,
            command = null,
            handler = this::onFileMessageSent
        )
    }
}
