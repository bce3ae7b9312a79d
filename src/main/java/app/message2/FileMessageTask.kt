/*
 * Holds one pending file message send with its channel and caller handler, and turns the send
 * result into a call to the success or failure callback supplied at construction.
 */
package app.message2

import app.callback.MessageHandler
import app.callback.MessageSendHandler
import app.channel.BaseChannel
import app.json.Either
import app.message.AbstractMessage
import app.message.BaseMessage
import app.message.FileMessage
import app.message.MessageKind
import com.sendbird.android.exception.SendbirdException
import logging.Logger

internal open class FileMessageTask<T : AbstractMessage>(
    val channel: BaseChannel,
    val pendingMessage: T,
    val handler: Either<MessageSendHandler?, MessageHandler?>,
    private val onSendMessageSucceeded: (BaseChannel, BaseMessage, Boolean, Any?) -> Unit,
    private val onSendMessageFailed: (BaseChannel, BaseMessage, SendbirdException, Any?) -> Unit
) {
    /**
     * A Left result passes the message returned by the send to the success callback, with the
     * fallback flag. A Right result passes the original pending message and the exception to the
     * failure callback. In both cases the handler is the left side for a FileMessage, the right
     * side for a MessageKind, and null for any other type.
     */
    fun onFileMessageSent(result: Either<AbstractMessage, SendbirdException>, fromFallbackApi: Boolean) {
        Logger.dev("onFileMessageSent(result: $result, fromFallbackApi: $fromFallbackApi)")
        when (result) {
            is Either.Left -> {
                onSendMessageSucceeded(
                    channel,
                    result.value,
                    fromFallbackApi,
                    when (pendingMessage) {
                        is FileMessage -> handler.left
                        is MessageKind -> handler.right
                        else -> null
                    }
                )
            }
            is Either.Right -> {
                onSendMessageFailed(
                    channel,
                    pendingMessage,
                    result.value,
                    when (pendingMessage) {
                        is FileMessage -> handler.left
                        is MessageKind -> handler.right
                        else -> null
                    }
                )
            }
        }
    }
}
