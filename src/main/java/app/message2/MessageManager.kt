/*
 * Declares the message operations that channels call: sending, resending and copying user, file
 * and multiple-files messages, plus scheduling, updating, translating, deleting, pinning,
 * reactions, meta arrays and listing. Most calls take the channel and a nullable handler. Many
 * send and copy methods also return a message, while update, delete and pin methods return nothing
 * and report only through their handler. Multiple-files and scheduled operations accept only a
 * GroupChannel. The auto-resender has its own argument-free start, stop, load and cancel calls.
 */
package app.message2

import app.callback.CompletionHandler
import app.callback.FileMessageHandler
import app.callback.FileUploadHandler
import app.callback.MessageCompletionHandler
import app.callback.MessageHandler
import app.callback.MessageListHandler
import app.callback.MessageListHandler2
import app.callback.MessageResultHandler
import app.callback.MessageResultHandler2
import app.callback.MessageSendHandler
import app.callback.ReactionEventResultHandler
import app.channel.BaseChannel
import app.channel.GroupChannel
import app.json.Either
import app.message.BaseMessage
import app.message.FileMessage
import app.message.MessageKind
import app.message.MessageMetaArray
import app.message.UserMessage
import com.sendbird.android.params.FileMessageCreateParams
import com.sendbird.android.params.FileMessageUpdateParams
import com.sendbird.android.params.MultipleFilesMessageCreateParams
import com.sendbird.android.params.ScheduledFileMessageCreateParams
import com.sendbird.android.params.ScheduledFileMessageUpdateParams
import com.sendbird.android.params.ScheduledUserMessageCreateParams
import com.sendbird.android.params.ScheduledUserMessageUpdateParams
import com.sendbird.android.params.UserMessageCreateParams
import com.sendbird.android.params.UserMessageUpdateParams
import java.io.File
import params.MessageChangeLogsParams
import params.MessageListParams2

/**
 * Sends, updates, resends and lists the messages of a channel; implemented by [MessageSenderImpl].
 */
internal interface MessageManager {
    /**
     * The return type is FileMessage?, while sendUserMessage returns a non-null UserMessage, so
     * callers must handle a file send that yields no message.
     */
    fun sendFileMessage(channel: BaseChannel, params: FileMessageCreateParams, handler: MessageSendHandler?): FileMessage?
    fun sendFileMessages(channel: BaseChannel, paramsList: List<FileMessageCreateParams>, handler: FileMessageHandler?): List<FileMessage>
    /**
     * This overload differs from the previous one only in its handler type. Passing a bare null as
     * handler is therefore ambiguous and needs a cast to pick one.
     */
    fun sendFileMessages(channel: BaseChannel, paramsList: List<FileMessageCreateParams>, handler: MessageCompletionHandler?): List<FileMessage>
    fun sendUserMessage(channel: BaseChannel, params: UserMessageCreateParams, handler: MessageResultHandler?): UserMessage
    /**
     * Takes an optional message being resent and two separate handlers: one typed for file uploads
     * and one for the message as a whole.
     */
    fun sendMultipleFilesMessage(channel: GroupChannel, params: MultipleFilesMessageCreateParams, resendingMessage: MessageKind?, fileUploadHandler: FileUploadHandler?, multipleFilesMessageHandler: MessageHandler?): MessageKind?
    fun startAutoResender()
    fun stopAutoResender()
    fun loadAutoResendRegisteredMessages()
    fun cancelAutoResendingMessages()
    fun autoResendUserMessage(channel: BaseChannel, userMessage: UserMessage, handler: MessageResultHandler?)
    fun resendUserMessage(channel: BaseChannel, userMessage: UserMessage, handler: MessageResultHandler?): UserMessage
    /**
     * Unlike autoResendUserMessage, this handler is non-null. No autoResend call returns the
     * message, whereas resendUserMessage and resendFileMessage do.
     */
    fun autoResendFileMessage(channel: BaseChannel, fileMessage: FileMessage, handler: MessageSendHandler)
    /**
     * file is nullable, so a file resend can be asked for without supplying a File.
     */
    fun resendFileMessage(channel: BaseChannel, fileMessage: FileMessage, file: File?, handler: MessageSendHandler?): FileMessage?
    fun autoResendMultipleFilesMessage(channel: GroupChannel, multipleFilesMessage: MessageKind, handler: MessageHandler)
    /**
     * Copies take both the source and the target channel. User and file copies may return null.
     */
    fun copyUserMessage(fromChannel: BaseChannel, toChannel: BaseChannel, userMessage: UserMessage, handler: MessageResultHandler?): UserMessage?
    fun copyFileMessage(fromChannel: BaseChannel, toChannel: BaseChannel, fileMessage: FileMessage, handler: MessageSendHandler?): FileMessage?
    fun copyMultipleFilesMessage(fromChannel: BaseChannel, toChannel: BaseChannel, originalMessage: MessageKind, handler: MessageHandler?): MessageKind?
    fun createScheduledFileMessage(channel: GroupChannel, scheduledFileMessageCreateParams: ScheduledFileMessageCreateParams, handler: MessageSendHandler?): FileMessage?
    fun createScheduledUserMessage(channel: GroupChannel, scheduledUserMessageCreateParams: ScheduledUserMessageCreateParams, handler: MessageResultHandler?): UserMessage?
    fun updateScheduledFileMessage(channel: GroupChannel, scheduledMessageId: Long, scheduledFileMessageUpdateParams: ScheduledFileMessageUpdateParams, handler: MessageSendHandler?)
    /**
     * Scheduled updates are keyed by scheduledMessageId, not by a message object.
     */
    fun updateScheduledUserMessage(channel: GroupChannel, scheduledMessageId: Long, scheduledUserMessageUpdateParams: ScheduledUserMessageUpdateParams, handler: MessageResultHandler?)
    fun updateFileMessage(channel: BaseChannel, messageId: Long, params: FileMessageUpdateParams, handler: MessageSendHandler?)
    fun updateUserMessage(channel: BaseChannel, messageId: Long, params: UserMessageUpdateParams, handler: MessageResultHandler?)
    /**
     * targetLanguages is a list, so several translations can be asked for in one call.
     */
    fun translateUserMessage(channel: BaseChannel, userMessage: UserMessage, targetLanguages: List<String>, handler: MessageResultHandler?)
    /**
     * Key-only meta-array calls (create and delete keys) and MessageMetaArray value calls (add and
     * remove) all report through MessageResultHandler2, not MessageResultHandler.
     */
    fun deleteMessageMetaArrayKeys(channel: BaseChannel, message: BaseMessage, metaArrayKeys: List<String>, handler: MessageResultHandler2?)
    /**
     * Reactions are named by a plain key string, both here and in addReaction.
     */
    fun deleteReaction(channel: BaseChannel, message: BaseMessage, key: String, handler: ReactionEventResultHandler?)
    fun addReaction(channel: BaseChannel, message: BaseMessage, key: String, handler: ReactionEventResultHandler?)
    fun addMessageMetaArrayValues(channel: BaseChannel, message: BaseMessage, metaArrays: List<MessageMetaArray>, handler: MessageResultHandler2?)
    fun removeMessageMetaArrayValues(channel: BaseChannel, message: BaseMessage, metaArrays: List<MessageMetaArray>, handler: MessageResultHandler2?)
    /**
     * The start point is either a nullable String token or a Long timestamp, chosen by the side of
     * the Either.
     */
    fun getMessageChangeLogs(channel: BaseChannel, tokenOrTimestamp: Either<String?, Long>, params: MessageChangeLogsParams, handler: MessageListHandler?)
    /**
     * Both sides of this Either are Long, so the side alone tells a message id from a timestamp.
     */
    fun getMessages(channel: BaseChannel, idOrTimestamp: Either<Long, Long>, params: MessageListParams2, handler: MessageListHandler2?)
    /**
     * Blocking counterpart of getMessages that returns a MessagesResult directly. Callers that
     * omit the two flags get neither check.
     */
    fun getMessagesBlocking(channel: BaseChannel, idOrTimestamp: Either<Long, Long>, params: MessageListParams2, checkContinuousMessages: Boolean = false, checkHasNext: Boolean = false): MessagesResult
    fun pinMessage(channel: BaseChannel, messageId: Long, handler: CompletionHandler?)
    fun unpinMessage(channel: BaseChannel, messageId: Long, handler: CompletionHandler?)
    fun cancelScheduledMessage(channel: GroupChannel, scheduledMessageId: Long, handler: CompletionHandler?)
    fun sendScheduledMessageNow(channel: GroupChannel, scheduledMessageId: Long, handler: CompletionHandler?)
    /**
     * moderationMessageToken may be null for an ordinary delete request.
     */
    fun deleteMessage(channel: BaseChannel, messageId: Long, moderationMessageToken: String?, handler: CompletionHandler?)
    fun createMessageMetaArrayKeys(channel: BaseChannel, message: BaseMessage, metaArrayKeys: List<String>, handler: MessageResultHandler2?)
    /**
     * Same handler pair as sendMultipleFilesMessage, but with the message to resend required and
     * not optional.
     */
    fun resendMultipleFilesMessage(channel: GroupChannel, multipleFilesMessage: MessageKind, fileUploadHandler: FileUploadHandler?, multipleFilesMessageHandler: MessageHandler?): MessageKind?
}
