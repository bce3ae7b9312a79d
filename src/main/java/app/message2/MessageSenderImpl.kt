package app.message2

import app.broadcast.ChannelManager
import app.broadcast.isLatestMessageOf
import app.broadcast.isUpdateOfLastMessage
import app.broadcast.updateLastPinnedMessage
import app.callback.FileUploadHandler
import app.callback.MessageResultHandler
import app.callback.MessageSendHandler
import app.callback.MultipleFilesMessageHandler
import app.channel.BaseChannel
import app.channel.FeedChannel
import app.channel.GroupChannel
import app.channel.OpenChannel
import app.channel.eitherGroupOrFeed
import app.command.CommandBase
import app.command.MessageRequestCommand
import app.command.MessageUpdateCommand
import app.command.PayloadCommand
import app.command.UpdateMessageCommand
import app.command.createFILEForMFM
import app.json.Either
import app.json.Response
import app.json.executeIfEnabled
import app.message.BaseMessage
import app.message.FileMessage
import app.message.MessageFactory
import app.message.MessageKind
import app.message.SendingStatus
import app.message.UserMessage
import apiclient.ResultCallback
import chat.request.ScheduledFileMessageUpdateRequest
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdMalformedDataException
import com.sendbird.android.internal.message.UploadableFileUrlInfo
import com.sendbird.android.message.UploadableFileInfo
import com.sendbird.android.params.MultipleFilesMessageCreateParams
import com.sendbird.android.params.ScheduledFileMessageUpdateParams
import logging.Logger
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledExecutorService

/**
 * Sends messages and handles the server's replies to send and update commands, keeping channel
 * state, the message cache and listeners in step.
 */
internal class MessageSenderImpl(
    private val channelManager: ChannelManager,
    private val sendQueue: FileMessageQueue,
    private val fileMessageUploader: FileMessageUploader,
    private val messageFactory: MessageFactory
) {
    /**
     * One executor per multiple files request, keyed by requestId. The upload task removes its
     * entry when it finishes or when an upload fails.
     */
    private val serviceByRequestId = ConcurrentHashMap<String, ScheduledExecutorService>()

    // Uploads the files of a multiple files message one by one, then sends the message in queue order.
    internal class MultipleFilesUploadTask : Runnable {
        private val totalCount: Int
        private val files: MutableList<UploadableFileInfo>
        private val message: MessageKind
        private val executor: ExecutorService
        private val sender: MessageSenderImpl
        private val queueItem: FileMessageQueue.QueueItem<MessageKind>
        private val multipleFilesSender: MultipleFilesMessageSender
        private val params: MultipleFilesMessageCreateParams
        private val channel: GroupChannel
        private val uploadHandler: FileUploadHandler?
        private val handler: MultipleFilesMessageHandler?

        constructor(
            totalCount: Int,
            files: MutableList<UploadableFileInfo>,
            message: MessageKind,
            executor: ExecutorService,
            sender: MessageSenderImpl,
            queueItem: FileMessageQueue.QueueItem<MessageKind>,
            multipleFilesSender: MultipleFilesMessageSender,
            params: MultipleFilesMessageCreateParams,
            channel: GroupChannel,
            uploadHandler: FileUploadHandler?,
            handler: MultipleFilesMessageHandler?
        ) {
            this.totalCount = totalCount
            this.files = files
            this.message = message
            this.executor = executor
            this.sender = sender
            this.queueItem = queueItem
            this.multipleFilesSender = multipleFilesSender
            this.params = params
            this.channel = channel
            this.uploadHandler = uploadHandler
            this.handler = handler
        }

        override fun run() {
            // Index of the file taken in this run, computed before removal. With totalCount 3, the
            // first run sees 3 files and gets index 0; the third run sees 1 file and gets index 2.
            val index = totalCount - files.size
            // Each run takes exactly one file, and the task resubmits itself at the end, so the
            // files are handled one after another, in list order, on the same executor.
            val uploadableFileInfo = files.removeFirstOrNull()
            if (uploadableFileInfo == null) {
                Logger.dev("sendMultipleFilesMessage: no more uploadableFileInfo. [${message.requestId}]")
                // Once every file is handled, this request's executor is shut down and its map
                // entry dropped, so neither outlives the upload.
                executor.shutdown()
                sender.serviceByRequestId.remove(message.requestId)
                // The queue item's command must be replaced with the final multiple files command
                // before the ordered send is triggered, so that the queue sends this item with its
                // uploaded file info.
                queueItem.command = createFILEForMFM(multipleFilesSender, params)
                sender.sendQueue.sendFileMessageWithOrder(channel)
                return
            }

            val file = uploadableFileInfo.fileUrlOrFile
            // Only a file that has no upload info yet is uploaded. URL entries and files uploaded
            // earlier are only reported to uploadHandler. The cast below expects such a file to be
            // held as Either.Right.
            if (uploadableFileInfo.uploadableFileUrlInfo == null && isFile(file)) {
                Logger.dev("sendMultipleFilesMessage: [${message.requestId}][$index] try upload file")
                val result: Either<UploadableFileUrlInfo, SendbirdException> = sender.uploadFile(
                    message.requestId,
                    (file as Either.Right).value,
                    uploadableFileInfo.fileName,
                    uploadableFileInfo.fileType,
                    uploadableFileInfo.thumbnailSizes,
                    channel.url,
                    null
                )
                if (result is Either.Left) {
                    Logger.dev("sendFileMessage: upload file succeeded [\$${message.requestId}]. uploadableFileInfo: ${result.value}")
                    // Storing the upload info means the check above skips this file if it is seen
                    // again.
                    uploadableFileInfo.uploadableFileUrlInfo = (result.value as UploadableFileUrlInfo).copy()
                    uploadHandler?.onFileUploaded(
                        message.requestId,
                        index,
                        uploadableFileInfo,
                        null
                    )
                } else if (result is Either.Right) {
                    val exception = (result.value as SendbirdException)
                    Logger.dev("sendMultipleFilesMessage: upload file failed [${message.requestId}]. error: $exception")
                    // On the first failed upload, the executor is stopped, the map entry is
                    // dropped and the queue item is removed before the failure is reported. The
                    // rest of the files are then not uploaded, and the message is not sent.
                    executor.shutdown()
                    sender.serviceByRequestId.remove(message.requestId)
                    sender.sendQueue.remove(channel, queueItem)
                    uploadHandler?.onFileUploaded(
                        message.requestId,
                        index,
                        uploadableFileInfo,
                        exception
                    )
                    sender.notifySendFailed(channel, message, exception, handler)
                }
            } else {
                Logger.dev("sendMultipleFilesMessage: [${message.requestId}][$index] is url or already uploaded")
                uploadHandler?.onFileUploaded(
                    message.requestId,
                    index,
                    uploadableFileInfo,
                    null
                )
            }
            // This runs after a failure too, when the executor has already been shut down above.
            executeIfEnabled(executor, this@MultipleFilesUploadTask)
        }
    }

    /**
     * Handles the reply to a user message send command. Any failure, including a malformed reply,
     * is reported with the original userMessage.
     */
    internal class SendMessageResultHandler<T>(
        private val command: MessageRequestCommand,
        private val channelManager: ChannelManager,
        private val channel: BaseChannel,
        private val sender: MessageSenderImpl,
        private val sendChannel: BaseChannel,
        private val handler: MessageResultHandler,
        private val userMessage: UserMessage
    ) : ResultCallback<T> {

        override fun onResult(result: Response<T>) {
            if (result is Response.Success<*>) {
                // A success that carries no PayloadCommand is reported as malformed data, and
                // channel state is left untouched.
                if (result.value !is PayloadCommand) {
                    val malformedException = SendbirdMalformedDataException("Failed to parse response in sendMessage(). sendCommand=${command.payload}, received=${result.value}")
                    Logger.w(malformedException.message)
                    val failure = Response.Failure(malformedException)
                    Logger.dev("send command result: $failure, fromFallbackApi: false")
                    sender.notifySendFailed(sendChannel, userMessage, failure.e, handler)
                    return
                }

                try {
                    val payloadCommand2: CommandBase = (result.value as PayloadCommand)
                    Logger.dev("handleNewMessageSent(command: $payloadCommand2, channel: ${channel.summarizedToString()})")

                    val message = MessageFactory.createMessage(channelManager.appContext, channelManager, payloadCommand2)
                    if (message !is UserMessage) {
                        val malformedException = SendbirdMalformedDataException("Failed to create BaseMessage in handleNewMessageResponse() with command [${payloadCommand2.payload}]")
                        Logger.w(malformedException.message)
                        throw malformedException
                    }
                    val currentUser = channelManager.appContext.currentUser
                    // A reply to the current user's own message refreshes the cached current user
                    // from the sender data in the reply.
                    if (BaseMessage.belongsTo(message, currentUser)) {
                        val sender = message._sender
                        if (sender != null && currentUser != null) {
                            currentUser.updateProperties(sender)
                        }
                    }

                    if (channel is GroupChannel || channel is FeedChannel) {
                        val isChanged = eitherGroupOrFeed(channel) { groupChannel: GroupChannel ->
                            val sender = message._sender
                            val member = groupChannel.getMember(sender?.userId)
                            if (sender != null && member != null) {
                                member.updateProperties(sender)
                            }

                            // The result is false without trying setLastMessageByCreatedAt when an
                            // exclusive channel cannot take this message as its last message.
                            // Otherwise it is false only if setLastMessageByCreatedAt rejects the
                            // message.
                            val isChanged =
                                if (groupChannel.isExclusive && !groupChannel.canUpdateLastMessageTo(message) ||
                                        !groupChannel.setLastMessageByCreatedAt(message)) false
                                else true

                            if (isChanged) {
                                channelManager.upsertChannel(channel)
                            }

                            // The message is cached and announced even when the last message did
                            // not change.
                            channelManager.channelCacheManager.upsertMessagesAndNotify(channel, listOf(message))
                            return@eitherGroupOrFeed isChanged
                        }
                        // eitherGroupOrFeed returns a nullable result, so only an explicit true
                        // counts as a change.
                        if (isChanged == true) {
                            channelManager.broadcast { it.onChannelChanged(channel) }
                        }

                    }
                    val success = Response.Success(message)
                    val fromFallbackApi = (result.value as CommandBase).fromFallbackApi
                    Logger.dev("send command result: $success, fromFallbackApi: $fromFallbackApi")
                    sender.notifySendSucceeded(sendChannel, success.value, fromFallbackApi, handler)
                } catch (e: SendbirdException) {
                    val failure = Response.Failure(e)
                    val fromFallbackApi = (result.value as CommandBase).fromFallbackApi
                    Logger.dev("send command result: $failure, fromFallbackApi: $fromFallbackApi")
                    sender.notifySendFailed(sendChannel, userMessage, failure.e, handler)
                }
            } else if (result is Response.Failure) {
                val fromFallbackApi = result.fromFallbackApi
                Logger.dev("send command result: $result, fromFallbackApi: $fromFallbackApi")
                sender.notifySendFailed(sendChannel, userMessage, result.e, handler)
            }
        }

    }

    /**
     * Handles the reply to an update command. The updated message must be a FileMessage, or the
     * update is reported as malformed.
     */
    internal class UpdateMessageResultHandler<T>(
        private val command: MessageUpdateCommand,
        private val channelManager: ChannelManager,
        private val channel: BaseChannel,
        private val handler: MessageSendHandler?
    ) : ResultCallback<T> {

        override fun onResult(result: Response<T>) {
            if (result is Response.Success<*>) {
                if (result.value !is UpdateMessageCommand) {
                    val malformedDataException: SendbirdException =
                        SendbirdMalformedDataException("Failed to parse response in updateMessage(). updateCommand=${command.payload}, received=${result.value}")
                    Logger.w(malformedDataException.message)
                    val failure = Response.Failure(malformedDataException)
                    handler?.onResult(null, failure.e)
                    return
                }

                try {
                    val payloadCommand: CommandBase = result.value as UpdateMessageCommand
                    Logger.dev("handleUpdateMessageResponse(command: $payloadCommand, channel: ${channel.summarizedToString()})")

                    val message = MessageFactory.createMessage(channelManager.appContext, channelManager, payloadCommand)
                    if (message !is FileMessage) {
                        val malformedException = SendbirdMalformedDataException("Failed to create BaseMessage in handleUpdateMessageResponse() with command [${payloadCommand.payload}]")
                        Logger.w(malformedException.message)
                        throw malformedException
                    }

                    val currentUser = channelManager.appContext.currentUser
                    if (BaseMessage.belongsTo(message, currentUser)) {
                        val sender = message._sender
                        if (sender != null && currentUser != null) {
                            currentUser.updateProperties(sender)
                        }
                    }

                    // The pinned message is updated before the channel type is checked, so open
                    // channels get pinned changes as well.
                    val isPinnedMessageChanged = updateLastPinnedMessage(channel, message)
                    if (channel is GroupChannel || channel is FeedChannel) {
                        val isChanged = eitherGroupOrFeed(channel) { groupChannel: GroupChannel ->
                            val sender = message._sender
                            val member = groupChannel.getMember(sender?.userId)
                            if (sender != null && member != null) {
                                member.updateProperties(sender)
                            }
                            channelManager.channelCacheManager.upsertMessagesAndNotify(channel, listOf(message))

                            // The last message is replaced only if the channel already has one and
                            // the updated message is either the latest one or an update of the
                            // current last message.
                            if (groupChannel.lastMessage != null &&
                                (isLatestMessageOf(message, groupChannel) ||
                                        isUpdateOfLastMessage(
                                            message,
                                            groupChannel))) {
                                    groupChannel.setLastMessage(message)
                                    channelManager.upsertChannel(channel)
                                    return@eitherGroupOrFeed true
                            }
                            return@eitherGroupOrFeed false
                        }

                        // The internal ack is broadcast for every group or feed update, before any
                        // public onChannelChanged.
                        channelManager.broadcastInternal { it.onMessageUpdateAckReceived(channel, message) }
                        // A pinned message change alone is enough to report the channel as
                        // changed.
                        if (isChanged == true || isPinnedMessageChanged) {
                            channelManager.broadcast { it.onChannelChanged(channel) }
                        }
                        if (isPinnedMessageChanged) {
                            channelManager.broadcastGroupChannel { it.onPinnedMessageUpdated(channel as GroupChannel) }
                        }
                    } else if (channel is OpenChannel) {
                        if (isPinnedMessageChanged) {
                            channelManager.broadcastOpenChannel { it.onChannelChanged(channel) }
                        }
                        if (isPinnedMessageChanged) {
                            channelManager.broadcastOpenChannel { it.onPinnedMessageUpdated(channel) }
                        }
                    }

                    val success = Response.Success(message)
                    // The status is set to SUCCEEDED before the message is handed to the handler.
                    success.value.sendingStatus = SendingStatus.SUCCEEDED
                    handler?.onResult(success.value, null)
                } catch (e: SendbirdException) {
                    val failure = Response.Failure(e)
                    handler?.onResult(null, failure.e)
                }
            } else if (result is Response.Failure) {
                handler?.onResult(null, result.e)
            }
        }
    }

    /**
     * Handles the result of uploading a scheduled message's file. On success it sends the schedule
     * update with the uploaded URL, size and thumbnails. On failure no request is sent, and the
     * exception goes straight to the handler.
     */
    internal class FileUrlUploadResultHandler(
        val channel: GroupChannel,
        val scheduledMessageId: Long,
        val params: ScheduledFileMessageUpdateParams,
        val sender: MessageSenderImpl,
        val handler: MessageSendHandler?
    ) : (Either<UploadableFileUrlInfo, SendbirdException>) -> Unit {
        override fun invoke(it: Either<UploadableFileUrlInfo, SendbirdException>) {
            when (it) {
                is Either.Left -> {
                    val value = it.value

                    val updateRequest = ScheduledFileMessageUpdateRequest(
                        channel.url,
                        scheduledMessageId,
                        value.fileUrl,
                        value.requireAuth,
                        value.fileSize,
                        value.thumbnails,
                        params
                    )
                    sender.sendUpdateScheduledFileRequest(channel, updateRequest, handler)
                }
                is Either.Right ->
                    handler?.onResult(null, it.value)
            }
        }
    }

}
