/*
 * Helpers for outgoing messages: one turns a pending message into a failed or canceled copy when
 * sending raises a SendbirdException, one builds a pending user message from create params through
 * MessageFactory, and one tells whether a file reference holds a local File. createFailedMessage
 * picks the copy method by the message's kind and then stamps the result with a status and the
 * exception's code.
 */
package app.message2

import app.message.copy
import app.broadcast.ChannelManager
import app.channel.BaseChannel
import app.chatmain.SendbirdContext
import app.errors.ErrorCodes
import app.json.Either
import app.message.AbstractMessage
import app.message.BaseMessage
import app.message.FileMessage
import app.message.MessageFactory
import app.message.MessageKind
import app.message.SendingStatus
import app.message.UserMessage
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.params.UserMessageCreateParams
import logging.Logger
import java.io.File

/**
 * The branches are tried in order, so a UserMessage is cloned before the FileMessage or
 * MessageKind checks; any other kind is logged and yields null.
 */
fun createFailedMessage(pendingMessage: BaseMessage, e: SendbirdException): BaseMessage? {
    val failedMessage: BaseMessage? = when {
        pendingMessage is UserMessage -> {
            val clone = BaseMessage.clone(pendingMessage)
            // If the clone is not a UserMessage, the safe cast gives null and no failed message is
            // returned.
            clone as? UserMessage
        }
        pendingMessage is FileMessage -> {
            pendingMessage.copy()
        }
        pendingMessage is MessageKind -> {
            pendingMessage.copy()
        }
        else -> {
            Logger.w("Creating failed message for unsendable message from SDK: ${pendingMessage.javaClass.simpleName}")
            null
        }
    }
    return failedMessage?.apply {
        sendingStatus = when {
            // CANCELED needs both an AbstractMessage and the upload-canceled code; any other error
            // code gives FAILED.
            this is AbstractMessage && e.code == ErrorCodes.ERR_FILE_UPLOAD_CANCELED -> SendingStatus.CANCELED
            else -> SendingStatus.FAILED
        }
        _errorCode = e.code
    }
}

fun createPendingUserMessage(
        context: SendbirdContext,
        channelManager: ChannelManager,
        channel: BaseChannel,
        params: UserMessageCreateParams
): UserMessage
        = MessageFactory.createPendingMessage(params, context, channelManager, channel)

/**
 * Right holds a File, so a Left string URL returns false.
 */
internal fun isFile(fileUrlOrFile: Either<String, out File>): Boolean =
        fileUrlOrFile is Either.Right
