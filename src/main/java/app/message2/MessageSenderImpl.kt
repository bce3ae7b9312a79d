/*
 * Carries out the message operations of a channel: sending, resending and copying user, file and
 * multiple-files messages, scheduled messages, updates, translation, meta arrays, reactions, pins,
 * change logs and message lists. Every send follows one path. It builds a pending message, upserts
 * it into the cache, fails at once through notifySendFailed when there is no current user, and
 * otherwise either sends a command on channelManager.requestQueue or enqueues an item in sendQueue
 * while files upload. Outcomes go through notifySendSucceeded and notifySendFailed, which queue
 * their cache work on the single executor behind the pending upsert. Multiple-files messages get
 * their own executor, stored in serviceByRequestId, on which MultipleFilesUploadTask uploads files
 * one per run. The nested handlers turn command replies into messages, refresh user, member,
 * last-message and pinned state, and broadcast the changes.
 */
package app.message2

import app.message.copy
import app.broadcast.ChannelManager
import app.callback.CompletionHandler
import app.callback.FileMessageHandler
import app.callback.FileUploadHandler
import app.callback.MessageCompletionHandler
import app.callback.MessageHandler
import app.callback.MessageListHandler
import app.callback.MessageListHandler2
import app.callback.MessageProgressHandler
import app.callback.MessageResultHandler
import app.callback.MessageResultHandler2
import app.callback.MessageSendHandler
import app.callback.ReactionEventResultHandler
import app.channel.BaseChannel
import app.channel.ChannelType
import app.channel.GroupChannel
import app.chatmain.SendbirdContext
import app.command.FileMessageUpdateCommand
import app.command.UserMessageUpdateCommand
import app.command.createMESG
import app.database.CanceledMessage
import app.json.Either
import app.json.Response
import app.json.ThreadPools
import app.json.ThreadUtils
import app.json.executeIfEnabled
import app.json.getAsJsonObjectList
import app.json.getBooleanOrDefault
import app.json.getIntOrDefault
import app.json.getJsonArrayOrNull
import app.json.getJsonObjectOrNull
import app.json.getStringOrDefault
import app.json.submitIfEnabled
import app.json.toStringList
import app.message.AbstractMessage
import app.message.AdminMessage
import app.message.BaseMessage
import app.message.FileMessage
import app.message.MessageFactory
import app.message.MessageKind
import app.message.MessageMetaArray
import app.message.ReactionEventPayload
import app.message.SendingStatus
import app.message.UserMessage
import app.message.changelog.MessageChangeLogsResult
import com.google.gson.JsonObject
import com.sendbird.android.exception.SendbirdConnectionRequiredException
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdInvalidArgumentsException
import com.sendbird.android.exception.SendbirdNotSupportedException
import com.sendbird.android.internal.message.UploadableFileUrlInfo
import com.sendbird.android.message.ThumbnailSize
import com.sendbird.android.params.FileMessageCreateParams
import com.sendbird.android.params.FileMessageUpdateParams
import com.sendbird.android.params.MultipleFilesMessageCreateParams
import com.sendbird.android.params.ScheduledFileMessageCreateParams
import com.sendbird.android.params.ScheduledFileMessageUpdateParams
import com.sendbird.android.params.ScheduledUserMessageCreateParams
import com.sendbird.android.params.ScheduledUserMessageUpdateParams
import com.sendbird.android.params.UserMessageCreateParams
import com.sendbird.android.params.UserMessageUpdateParams
import chat.request.ChangelogsRequest
import chat.request.FileUploadRequest
import chat.request.MessageListRequest2
import chat.request.MessageModerationRequest
import chat.request.MessageReactionRequest
import chat.request.PinMessageRequest
import chat.request.PinMessageRequest2
import chat.request.ReactionRequest
import chat.request.ScheduledFileMessageCreateRequest
import chat.request.ScheduledFileMessageUpdateRequest
import chat.request.ScheduledMessageGetRequest
import chat.request.ScheduledUserMessageCreateRequest
import chat.request.ScheduledUserMessageUpdateRequest
import chat.request.SendScheduledMessageNowRequest
import chat.request.TranslationRequest
import logging.Logger
import params.MessageChangeLogsParams
import params.MessageListParams2
import upload.UploadProgressListener
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicInteger
import app.broadcast.isLatestMessageOf
import app.broadcast.isUpdateOfLastMessage
import app.broadcast.updateLastPinnedMessage
import app.channel.FeedChannel
import app.channel.OpenChannel
import app.channel.eitherGroupOrFeed
import app.command.CommandBase
import app.command.MessageRequestCommand
import app.command.MessageUpdateCommand
import app.command.PayloadCommand
import app.command.UpdateMessageCommand
import app.command.createFILEForMFM
import apiclient.ResultCallback
import app.errors.ErrorCodes
import com.sendbird.android.exception.SendbirdMalformedDataException
import com.sendbird.android.message.UploadableFileInfo
import java.util.concurrent.ScheduledExecutorService

/**
 * Implements MessageManager over the shared context and channel manager. messageAutoResender may
 * be null; then the auto-resend start, stop, load and cancel calls do nothing, and
 * notifySendFailed registers no failed message for resending.
 */
internal class MessageSenderImpl(
    private val context: SendbirdContext,
    private val channelManager: ChannelManager,
    internal val messageAutoResender: AutoResender?
) : MessageManager {

    /**
     * Per-channel queue for file, multiple-files and copy send items. Each send enqueues its item
     * before any upload starts. MultipleFilesUploadTask later either assigns the item's command
     * and asks the queue to send, or removes the item when an upload fails.
     */
    internal val sendQueue: FileMessageQueue = FileMessageQueue(context, channelManager)
    /**
     * One thread runs every pending upsert and the cache and callback work of notifySendFailed and
     * notifySendSucceeded. Within one call, upsertPendingMessage submits before notifySendFailed,
     * so a message that fails at once is stored as pending before its failed state is handled.
     */
    private val executor: ExecutorService = ThreadPools.newSingleThreadExecutor("msm-m")
    /**
     * Maps a multiple-files message's requestId to the executor running its uploads.
     * sendMultipleFilesMessage adds the entry, and MultipleFilesUploadTask removes it when the
     * last file is done or an upload fails. A resend with the same requestId overwrites the entry.
     */
    internal val serviceByRequestId = ConcurrentHashMap<String, ExecutorService>()

    /**
     * Returns the pending message, or null when the params have no usable file or URL or the
     * pending message cannot be built; in those null cases only the handler learns the reason.
     */
    override fun sendFileMessage(
        channel: BaseChannel,
        params: FileMessageCreateParams,
        handler: MessageSendHandler?
    ): FileMessage? {
        return sendFileMessageInternal(channel, params, null, handler)
    }

    /**
     * Shared by new sends and resends. With a non-null resendingMessage, a copy of it reset to
     * PENDING replaces building a new message, and the rest of the flow is the same. Returns null
     * only for validation failures before anything is cached; after that point it always returns
     * the pending message, even when the send fails.
     */
    private fun sendFileMessageInternal(
        channel: BaseChannel,
        params: FileMessageCreateParams,
        resendingMessage: FileMessage?,
        handler: MessageSendHandler?
    ): FileMessage? {
        // Resolving the file or url throws when neither is usable.
        try {
            params.fileUrlOrFile
        } catch (e: SendbirdException) {
            onValidationFailed(e, handler)
            return null
        }
        // On resend, the copy is what gets upserted, queued and reported, not the caller's failed
        // object. createdAt is set to the current time and sendingStatus to PENDING.
        val pendingMessage = resendingMessage?.copy()?.apply {
            sendingStatus = SendingStatus.PENDING
            createdAt = System.currentTimeMillis()
        } ?: try {
            // Reached only for new sends. A failure here goes through onValidationFailed, which
            // hands the handler a null message because none has been cached yet.
            createPendingFileMessage(channel, params)
        } catch (e: SendbirdException) {
            onValidationFailed(e, handler)
            return null
        }
        // The pending message is cached and announced before the connection check. A send that
        // fails at once therefore appears first as pending and then as failed, both handled in
        // order on the same executor.
        upsertPendingMessage(channel, pendingMessage)
        // With no current user nothing is uploaded or queued. The pending message is still
        // returned so the caller can match the later failure by requestId.
        if (context.currentUser == null) {
            notifySendFailed(
                channel,
                pendingMessage,
                SendbirdConnectionRequiredException("Connection must be made before you send message."),
                handler
            )
            return pendingMessage
        }
        // Errors here are reported as send failures, not validation failures, because the pending
        // message is already in the cache and has to be moved to a failed state.
        val uploadableFileInfo = try {
            params.getOrCreateUploadableFileInfo()
        } catch (e: SendbirdException) {
            notifySendFailed(channel, pendingMessage, e, handler)
            return pendingMessage
        }
        // SendSucceededHandler3 and SendFailedHandler3 are each given this instance, which gives
        // the sender a way back into this class when the send ends.
        val messageSender = FileMessageSender(
            channel,
            pendingMessage,
            uploadableFileInfo,
            handler,
            SendSucceededHandler3(this),
            SendFailedHandler3(this)
        )
        // The queue item is enqueued before the upload is requested, so its place in the channel's
        // queue is fixed at call time even though the upload finishes later.
        val item = messageSender.createSendQueueItem(params)
        sendQueue.enqueue(channel, item)
        val fileUrlOrFile = uploadableFileInfo.fileUrlOrFile
        // Only a local file (the Right side) is uploaded here. For a URL this method does nothing
        // more, and the queued item carries the send.
        if (fileUrlOrFile is Either.Right) {
            var progressHandler: UploadProgressListener? = null
            // A progress listener is built only for the two handler types that have onProgress;
            // for any other handler FileUploadRequest gets null and no progress is reported.
            if (handler is MessageProgressHandler || handler is FileMessageHandler) {
                // The listener's byte counts are narrowed with toInt() because notifyProgress
                // takes Int values.
                progressHandler = UploadProgressListener { requestId, bytesSent, totalBytesSent, totalBytesToSend ->
                    notifyProgress(
                        requestId,
                        bytesSent.toInt(),
                        totalBytesSent.toInt(),
                        totalBytesToSend.toInt(),
                        handler
                    )
                }
            }
            // The upload runs under the pending message's requestId, which progress callbacks pass
            // on to FileMessageHandler. FileUploadResultHandler receives the upload result
            // together with the sender, queue item and params to finish the send.
            uploadFileRequest(
                pendingMessage.requestId,
                fileUrlOrFile.value,
                params.fileName,
                params.mimeType,
                params.thumbnailSizes,
                channel.url,
                progressHandler,
                FileUploadResultHandler(pendingMessage, messageSender, item, params, this, channel, handler)
            )
        }
        // Returned at once; the upload and the send go on asynchronously and end in the handler.
        return pendingMessage
    }

    /**
     * Dispatches on the handler's runtime type. MessageProgressHandler gets only the counts;
     * FileMessageHandler also gets the requestId, so one handler shared by several sends can tell
     * them apart. Any other type, including null, is ignored.
     */
    private fun notifyProgress(
        requestId: String,
        bytesSent: Int,
        totalBytesSent: Int,
        totalBytesToSend: Int,
        handler: Any?
    ) {
        when (handler) {
            is MessageProgressHandler -> handler.onProgress(bytesSent, totalBytesSent, totalBytesToSend)
            is FileMessageHandler -> handler.onProgress(requestId, bytesSent, totalBytesSent, totalBytesToSend)
        }
    }

    /**
     * Sends a scheduled file-message create request whose file is already a URL and builds a
     * group-channel FileMessage from the reply JSON. The `as FileMessage` cast throws if the
     * factory returns another type or null. Nothing is cached or broadcast; only the handler sees
     * the result.
     */
    internal fun sendFileUrlRequest (
        channel: GroupChannel,
        request: ScheduledFileMessageCreateRequest,
        handler: MessageSendHandler?
    ) {
        context.requestQueue.send(request, requestHandler = { response ->
            when (response) {
                is Response.Success -> {
                    val messageData = response.value
                    val message = MessageFactory.createMessage(
                        context, channelManager, messageData, channel.url, ChannelType.GROUP
                    ) as FileMessage
                    handler?.onResult(message, null)
                }
                is Response.Failure -> {
                    handler?.onResult(null, response.e)
                }
            }
        })
    }

    /**
     * Accepts 1 to 20 params. Outside that range the handler gets one
     * SendbirdInvalidArgumentsException and no message is created or cached. For example, 0 params
     * yields the "should not be empty" text and 21 yields the "greater than 20" text. Within the
     * range, every params becomes its own file send.
     */
    override fun sendFileMessages(
        channel: BaseChannel,
        paramsList: List<FileMessageCreateParams>,
        handler: FileMessageHandler?
    ): List<FileMessage> {
        if (paramsList.isEmpty() || paramsList.size > 20) {
            val message = if (paramsList.isEmpty()) {
                "FileMessageCreateParams list should not be empty."
            } else "Number of FileMessageCreateParams list cannot be greater than 20"
            handler?.onResult(
                SendbirdInvalidArgumentsException(message).also { Logger.w(it.message) }
            )
            return emptyList()
        }
        return sendFileMessagesInternal(channel, paramsList, null, handler)
    }

    /**
     * Same 1 to 20 bounds as the other overload. Here the handler is passed as the completion
     * handler and no progress handler is used.
     */
    override fun sendFileMessages(
        channel: BaseChannel,
        paramsList: List<FileMessageCreateParams>,
        handler: MessageCompletionHandler?
    ): List<FileMessage> {
        if (paramsList.isEmpty() || paramsList.size > 20) {
            val message = if (paramsList.isEmpty()) {
                "FileMessageCreateParams list should not be empty."
            } else "Number of FileMessageCreateParams list cannot be greater than 20"
            handler?.onResult(
                SendbirdInvalidArgumentsException(message).also { Logger.w(it.message) }
            )
            return emptyList()
        }
        return sendFileMessagesInternal(channel, paramsList, handler, null)
    }

    /**
     * Starts one independent sendFileMessageInternal per params, each with its own
     * MultiFileSendCallback. The callbacks share completedCount, errors and paramsList, so
     * together they can track how many sends have ended. A send that fails validation returns null
     * and is left out, so the returned list can be shorter than paramsList. For example, 3 params
     * with one unusable file give 2 pending messages.
     */
    private fun sendFileMessagesInternal(
        channel: BaseChannel,
        paramsList: List<FileMessageCreateParams>,
        handler: MessageCompletionHandler?,
        progressHandler: FileMessageHandler?
    ): List<FileMessage> {
        // Shared by every callback from this batch; AtomicInteger allows those callbacks to update
        // it from any thread.
        val completedCount = AtomicInteger(0)
        val errors = ArrayList<SendbirdException>()
        val messages = ArrayList<FileMessage>()
        for (params in paramsList) {
            sendFileMessageInternal(
                channel,
                params,
                null,
                MultiFileSendCallback(progressHandler, handler, errors, completedCount, paramsList)
            )?.let {
                messages.add(it)
            }
        }
        return messages
    }

    /**
     * Always returns a pending message, even when the send then fails at once; failures reach the
     * caller only through the handler.
     */
    override fun sendUserMessage(
        channel: BaseChannel,
        params: UserMessageCreateParams,
        handler: MessageResultHandler?
    ): UserMessage {
        return sendUserMessageInternal(channel, params, null, handler)
    }

    private fun sendUserMessageInternal(
        channel: BaseChannel,
        params: UserMessageCreateParams,
        resendingMessage: UserMessage?,
        handler: MessageResultHandler?
    ): UserMessage {
        // A resend clones the failed message with BaseMessage.clone and resets it to PENDING with
        // the current time. A new send builds a pending message from params.
        val pendingMessage = if (resendingMessage != null) {
            (BaseMessage.clone(resendingMessage) as UserMessage).apply {
                sendingStatus = SendingStatus.PENDING
                createdAt = System.currentTimeMillis()
            }
        } else {
            createPendingUserMessage(context, channelManager, channel, params)
        }
        upsertPendingMessage(channel, pendingMessage)
        if (context.currentUser == null) {
            notifySendFailed(
                channel,
                pendingMessage,
                SendbirdConnectionRequiredException("Connection must be made before you send message."),
                handler
            )
            return pendingMessage
        }
        // The MESG command is built from the pending message and params. SendMessageResultHandler
        // keeps the pending message so any failure reports that same object, while success reports
        // the message built from the server reply.
        val command = createMESG(context, channel, pendingMessage, params)
        channelManager.requestQueue.send(
            true,
            command,
            SendMessageResultHandler<CommandBase>(command, channelManager, channel, this, channel, handler, pendingMessage)
        )
        return pendingMessage
    }

    /**
     * Validation runs before anything is cached. Its error goes only to
     * multipleFilesMessageHandler, and null is returned. resendingMessage is non-null only when
     * called from resendMultipleFilesInternal.
     */
    override fun sendMultipleFilesMessage(
        channel: GroupChannel,
        params: MultipleFilesMessageCreateParams,
        resendingMessage: MessageKind?,
        fileUploadHandler: FileUploadHandler?,
        multipleFilesMessageHandler: MessageHandler?
    ): MessageKind? {
        validateMultipleFilesParams(params)?.let {
            multipleFilesMessageHandler?.onResult(null, it)
            return null
        }
        // On resend, a copy of the failed message is reset to PENDING with the current time;
        // otherwise MessageFactory builds a new pending message from params.
        val message = resendingMessage?.copy()?.apply {
            sendingStatus = SendingStatus.PENDING
            createdAt = System.currentTimeMillis()
        } ?: MessageFactory.createPendingMessage(params, context, channelManager, channel)
        upsertPendingMessage(channel, message)
        if (context.currentUser == null) {
            notifySendFailed(
                channel,
                message,
                SendbirdConnectionRequiredException("Connection must be made before you send message."),
                multipleFilesMessageHandler
            )
            return message
        }

        // Unlike single-file sends, uploads are not driven by callbacks. A single-thread executor
        // named after the requestId runs MultipleFilesUploadTask, which uploads one file per run
        // and resubmits itself.
        val messageSender = MultipleFilesMessageSender(
            channel,
            message,
            multipleFilesMessageHandler,
            SendSucceededHandler4(this),
            SendFailedHandler4(this)
        )
        val item = messageSender.createSendQueueItem(params)

        sendQueue.enqueue(channel, item)

        val executor = ThreadPools.newSingleThreadExecutor("mfm_${message.requestId}")
        serviceByRequestId[message.requestId] = executor
        // toMutableList gives the task its own list to consume with removeFirstOrNull, so the list
        // inside params keeps every entry. The UploadableFileInfo elements are shared, though, so
        // upload results the task writes onto them are visible through params when the final
        // command is built.
        val copiedFileInfoList = params.uploadableFileInfoList.toMutableList()
        // The task computes each file's index as fileCount minus the files left. With 3 files, the
        // first run sees 3 left and reports index 0, and the third run sees 1 left and reports
        // index 2.
        val fileCount = copiedFileInfoList.size
        executor.executeIfEnabled(MultipleFilesUploadTask(
            fileCount,
            copiedFileInfoList,
            message,
            executor,
            this,
            item,
            messageSender,
            params,
            channel,
            fileUploadHandler,
            multipleFilesMessageHandler,
        ))
        return message
    }

    /**
     * Update counterpart of sendFileUrlRequest. updateScheduledFileMessage calls it directly when
     * there is no new local file, and FileUrlUploadResultHandler calls it after an upload. The
     * reply is cast to FileMessage and passed only to the handler.
     */
    internal fun sendUpdateScheduledFileRequest(
        channel: GroupChannel,
        request: ScheduledFileMessageUpdateRequest,
        handler: MessageSendHandler?
    ) {
        context.requestQueue.send(request, requestHandler = { response ->
            when (response) {
                is Response.Success -> {
                    val messageData = response.value
                    val message = MessageFactory.createMessage(
                        context, channelManager, messageData, channel.url, ChannelType.GROUP
                    ) as FileMessage
                    handler?.onResult(message, null)
                }
                is Response.Failure -> {
                    handler?.onResult(null, response.e)
                }
            }
        })
    }

    /**
     * Delegates to the auto-resender's connection hook; with no auto-resender only the log line
     * runs.
     */
    override fun startAutoResender() {
        Logger.dev("startAutoResender() called. auto resender exists: ${messageAutoResender != null}")
        messageAutoResender?.onConnected()
    }

    /**
     * This and the next two delegations do nothing when messageAutoResender is null.
     */
    override fun stopAutoResender() {
        messageAutoResender?.onDisconnected()
    }

    override fun loadAutoResendRegisteredMessages() {
        messageAutoResender?.loadAutoResendRegisteredMessages()
    }

    override fun cancelAutoResendingMessages() {
        messageAutoResender?.cancelAll()
    }

    /**
     * Auto-resend path. It only rejects messages that already have a server id (messageId > 0) and
     * skips the other validateResend checks. That includes the check that rejects messages
     * registered for auto-resend, which a manual resend must pass.
     */
    override fun autoResendUserMessage(
        channel: BaseChannel,
        userMessage: UserMessage,
        handler: MessageResultHandler?
    ) {
        if (userMessage.messageId > 0) {
            Logger.dev("Invalid arguments. Cannot resend a succeeded message.")
            handler?.onResult(
                null, SendbirdInvalidArgumentsException("Cannot resend a succeeded user message.")
            )
            return
        }
        resendUserMessageInternal(channel, userMessage, handler)
    }

    /**
     * Manual resend. When any validateResend check fails, the handler gets the error and the
     * original message is returned unchanged. Otherwise the returned object is the new pending
     * clone, not the argument.
     */
    override fun resendUserMessage(
        channel: BaseChannel,
        userMessage: UserMessage,
        handler: MessageResultHandler?
    ): UserMessage {
        validateResend(channel, userMessage)?.let {
            handler?.onResult(null, it)
            return userMessage
        }
        return resendUserMessageInternal(channel, userMessage, handler)
    }

    /**
     * The handler is non-null here, unlike the manual variant. The file argument is null, so the
     * stored params' file or URL is used as is.
     */
    override fun autoResendFileMessage(
        channel: BaseChannel,
        fileMessage: FileMessage,
        handler: MessageSendHandler
    ) {
        if (fileMessage.messageId > 0) {
            SendbirdInvalidArgumentsException("Cannot resend a succeeded file message.")
                .also { Logger.w(it.message) }
                .let { handler.onResult(null, it) }
            return
        }

        resendFileMessageInternal(channel, fileMessage, null, handler)
    }

    /**
     * file replaces the stored local file only when the message's plainUrl is empty (see
     * resendFileMessageInternal). When validation fails, the same fileMessage is returned and the
     * handler gets the error.
     */
    override fun resendFileMessage(
        channel: BaseChannel,
        fileMessage: FileMessage,
        file: File?,
        handler: MessageSendHandler?
    ): FileMessage? {
        validateResend(channel, fileMessage)?.let {
            handler?.onResult(null, it)
            return fileMessage
        }
        return resendFileMessageInternal(channel, fileMessage, file, handler)
    }

    /**
     * Auto-resend reports no per-file upload progress: fileUploadHandler is passed as null.
     */
    override fun autoResendMultipleFilesMessage(
        channel: GroupChannel,
        multipleFilesMessage: MessageKind,
        handler: MessageHandler
    ) {
        if (multipleFilesMessage.messageId > 0) {
            Logger.dev("Invalid arguments. Cannot resend a succeeded message.")
            handler.onResult(
                null, SendbirdInvalidArgumentsException("Cannot resend a succeeded multiple files message.")
            )
            return
        }
        resendMultipleFilesInternal(channel, multipleFilesMessage, null, handler)
    }

    /**
     * Copies a succeeded user message into toChannel as a new pending message. validateCopy checks
     * the source message against fromChannel; toChannel is not validated here.
     */
    override fun copyUserMessage(
        fromChannel: BaseChannel,
        toChannel: BaseChannel,
        userMessage: UserMessage,
        handler: MessageResultHandler?
    ): UserMessage? {
        validateCopy(fromChannel, userMessage)?.let {
            handler?.onResult(null, it)
            return null
        }

        // The copy is built for toChannel, so caching, the connection failure and the MESG command
        // all target toChannel rather than fromChannel.
        val message =
            MessageFactory.createCopiedPendingMessage(userMessage, context, channelManager, toChannel)
        upsertPendingMessage(toChannel, message)
        if (context.currentUser == null) {
            notifySendFailed(
                toChannel,
                message,
                SendbirdConnectionRequiredException("Connection must be made before you copy a message."),
                handler
            )
            return message
        }
        // This createMESG overload takes the source message instead of params, unlike the one in
        // sendUserMessageInternal.
        val command = createMESG(toChannel, message, userMessage)
        channelManager.requestQueue.send(
            true,
            command,
            SendResultHandler<CommandBase>(command, channelManager, toChannel, this, toChannel, handler, message)
        )
        return message
    }

    /**
     * Copies a succeeded file message. No upload starts here; the copy item built from the source
     * message is enqueued and the queue sends it. Validation errors go through onValidationFailed
     * with a null message.
     */
    override fun copyFileMessage(
        fromChannel: BaseChannel,
        toChannel: BaseChannel,
        fileMessage: FileMessage,
        handler: MessageSendHandler?
    ): FileMessage? {
        validateCopy(fromChannel, fileMessage)?.let {
            onValidationFailed(it, handler)
            return null
        }
        val message =
            MessageFactory.createCopiedPendingMessage(fileMessage, context, channelManager, toChannel)
        upsertPendingMessage(toChannel, message)
        if (context.currentUser == null) {
            notifySendFailed(
                toChannel,
                message,
                SendbirdConnectionRequiredException("Connection must be made before you forward message."),
                handler
            )
            return message
        }
        // Either.Left wraps the single-file MessageSendHandler. copyMultipleFilesMessage uses
        // Either.Right with a MessageHandler and its own pair of success and failure handlers.
        val task = FileMessageTask(
            toChannel,
            message,
            Either.Left(handler),
            SendSucceededHandler(this),
            SendFailedHandler(this)
        )
        val copyTask = task.createCopyQueueItem(fileMessage)
        sendQueue.enqueue(toChannel, copyTask)
        return message
    }

    /**
     * Same flow as copyFileMessage, but validateCopy also requires a MessageKind source to have at
     * least two files.
     */
    override fun copyMultipleFilesMessage(
        fromChannel: BaseChannel,
        toChannel: BaseChannel,
        originalMessage: MessageKind,
        handler: MessageHandler?
    ): MessageKind? {
        Logger.d(
            "copyMultipleFilesMessage(fromChannel: ${fromChannel.url}, " +
                    "toChannel: ${toChannel.url}, originalMessage: ${originalMessage.messageId})"
        )
        validateCopy(fromChannel, originalMessage)?.let {
            Logger.d("copyMultipleFilesMessage. message is not copiable. e = $it")
            onValidationFailed(it, handler)
            return null
        }
        val message = MessageFactory.createCopiedPendingMessage(
            originalMessage,
            context,
            channelManager,
            toChannel
        )
        upsertPendingMessage(toChannel, message)
        if (context.currentUser == null) {
            notifySendFailed(
                toChannel,
                message,
                SendbirdConnectionRequiredException("Connection must be made before you forward message."),
                handler
            )
            return message
        }

        val task = FileMessageTask(
            toChannel,
            message,
            Either.Right(handler),
            SendSucceededHandler2(this),
            SendFailedHandler2(this)
        )
        val copyTask = task.createCopyQueueItem(originalMessage)
        sendQueue.enqueue(toChannel, copyTask)
        return message
    }

    /**
     * Rebuilds params for a resend. Stored create params are reused when present; otherwise they
     * are rebuilt from the message and overwritingFile. If neither a file nor a URL results, the
     * handler gets an error and the original message is returned without caching anything.
     */
    private fun resendFileMessageInternal(
        channel: BaseChannel,
        fileMessage: FileMessage,
        overwritingFile: File?,
        handler: MessageSendHandler?
    ): FileMessage? {
        // The sender is reset to the current user with the channel role before params are derived
        // and before sendFileMessageInternal copies the message.
        fileMessage.setSenderAsCurrentUser(channel.currentUserRole)
        val params =
            fileMessage.fileMessageCreateParams?.also {
                // overwritingFile is set on the params object returned by fileMessageCreateParams,
                // and only when plainUrl is empty.
                if (fileMessage.plainUrl.isEmpty() && overwritingFile != null) {
                    it.file = overwritingFile
                }
            } ?: FileMessageCreateParams(fileMessage, overwritingFile)
        return if (params.file == null && params.fileUrl == null) {
            handler?.onResult(
                null,
                SendbirdInvalidArgumentsException(
                    "At least one of file or fileUrl in FileMessageCreateParams should be set."
                ).also {
                    Logger.w(it.message)
                }
            )
            fileMessage
        } else {
            sendFileMessageInternal(channel, params, fileMessage, handler)
        }
    }

    /**
     * Re-enters sendMultipleFilesMessage with the stored params and the failed message as
     * resendingMessage, so validation, caching and uploads all run again. When no params were
     * stored, the handler gets an error and null is returned.
     */
    private fun resendMultipleFilesInternal(
        channel: GroupChannel,
        multipleFilesMessage: MessageKind,
        fileUploadHandler: FileUploadHandler?,
        multipleFilesMessageHandler: MessageHandler?
    ): MessageKind? {
        multipleFilesMessage.setSenderAsCurrentUser(channel.currentUserRole)
        val params = multipleFilesMessage.multipleFilesMessageCreateParams ?: run {
            multipleFilesMessageHandler?.onResult(
                null, SendbirdInvalidArgumentsException("Cannot send a message without params.")
            )
            return null
        }
        return sendMultipleFilesMessage(
            channel,
            params,
            multipleFilesMessage,
            fileUploadHandler,
            multipleFilesMessageHandler,
        )
    }

    /**
     * Uses params rebuilt from the message when none were stored. The handler is wrapped in a
     * lambda that forwards to invokeUserMessageCallback, and the result is the new pending clone.
     */
    private fun resendUserMessageInternal(
        channel: BaseChannel,
        userMessage: UserMessage,
        handler: MessageResultHandler?
    ): UserMessage {
        userMessage.setSenderAsCurrentUser(channel.currentUserRole)
        val params = userMessage.messageCreateParams ?: UserMessageCreateParams(userMessage)
        return sendUserMessageInternal(channel, params, userMessage) { msg, e ->
            invokeUserMessageCallback(handler, msg, e)
        }
    }

    private fun invokeUserMessageCallback(
        handler: MessageResultHandler?,
        msg: UserMessage?,
        e: SendbirdException?
    ) {
        handler?.onResult(msg, e)
    }

    /**
     * Moves a pending message to a failed or canceled state on the executor, then registers it for
     * auto-resend, stores it as failed, or deletes it, and finally calls the handler. T is
     * unchecked. The handler is cast to the type that fits the message's class, so a mismatched
     * handler, such as a MessageSendHandler for a UserMessage, becomes null before
     * runOnThreadOption.
     */
    internal fun <T> notifySendFailed(
        channel: BaseChannel,
        pendingMessage: BaseMessage,
        e: SendbirdException,
        handler: T
    ) {
        Logger.dev(
            "channel: ${channel.url}, pendingMessage: (${pendingMessage.requestId}, " +
                    "${pendingMessage.message}), exception: $e"
        )
        executor.submitIfEnabled {
            // When createFailedMessage returns null, the whole task ends: nothing is cached,
            // broadcast or reported to the handler.
            val failedMessage = createFailedMessage(pendingMessage, e) ?: return@submitIfEnabled
            when (failedMessage.sendingStatus) {
                SendingStatus.FAILED -> {
                    Logger.dev(
                        "autoResendEnabled: ${context.autoResendEnabled}, " +
                                "channelType: ${failedMessage.channelType}, " +
                                "autoResendable: ${failedMessage.isAutoResendable}, " +
                                "hasParams: ${failedMessage.messageCreateParams != null}"
                    )
                    // Auto-resend applies only when it is enabled in context, the channel is a
                    // group channel and the message is auto-resendable. A message already
                    // registered is not registered again, and in this branch the failed message is
                    // not upserted.
                    if (context.autoResendEnabled &&
                        failedMessage.channelType == ChannelType.GROUP &&
                        failedMessage.isAutoResendable
                    ) {
                        if (!failedMessage.isAutoResendRegistered) {
                            val registered = messageAutoResender?.register(channel, pendingMessage)
                            Logger.dev("autoResendRegistered: $registered")
                        }
                    } else {
                        // The auto-resend flag is cleared on the failed message. Only
                        // group-channel failures are then stored in the cache and announced;
                        // failures in other channel types reach only the handler.
                        failedMessage.isAutoResendRegistered = false
                        if (failedMessage.channelType == ChannelType.GROUP) {
                            channelManager.channelCacheManager.upsertMessagesAndNotify(
                                channel, listOf(failedMessage)
                            )
                        }
                    }
                }
                // A canceled send is removed from the local cache and announced as cancelled
                // instead of being stored as failed. The handler below is still called with the
                // canceled message and the exception.
                SendingStatus.CANCELED -> {
                    channelManager.channelCacheManager.deleteLocalMessage(failedMessage)
                    channelManager.broadcastInternal {
                        onLocalMessageCancelled(failedMessage)
                    }
                }
                else -> {
                }
            }
            when (failedMessage) {
                is UserMessage -> ThreadUtils.runOnThreadOption(handler as? MessageResultHandler) { it.onResult(failedMessage, e) }
                is FileMessage -> ThreadUtils.runOnThreadOption(handler as? MessageSendHandler) { it.onResult(failedMessage, e) }
                is MessageKind -> ThreadUtils.runOnThreadOption(handler as? MessageHandler) { it.onResult(failedMessage, e) }
                else -> Logger.w(
                    "Failed from sending unsendable message from SDK: ${failedMessage.javaClass.simpleName}"
                )
            }
        }
    }

    /**
     * SUCCEEDED is set at once on the calling thread, before any queued executor work runs. Only
     * results that came through the fallback API are upserted here; the handler is then matched by
     * the message's class, as in notifySendFailed.
     */
    internal fun <T> notifySendSucceeded(
        channel: BaseChannel,
        message: BaseMessage,
        fromFallbackApi: Boolean,
        handler: T
    ) {
        message.sendingStatus = SendingStatus.SUCCEEDED
        executor.submitIfEnabled {
            Logger.dev(
                "onSendMessageSucceeded message: ${message.requestId}, " +
                        "status: ${message.sendingStatus}, fromFallbackApi: $fromFallbackApi"
            )
            if (fromFallbackApi) {
                channelManager.channelCacheManager.upsertMessagesAndNotify(channel, listOf(message))
            }
            when (message) {
                is UserMessage -> ThreadUtils.runOnThreadOption(handler as? MessageResultHandler) { it.onResult(message, null) }
                is FileMessage -> ThreadUtils.runOnThreadOption(handler as? MessageSendHandler) { it.onResult(message, null) }
                is MessageKind -> ThreadUtils.runOnThreadOption(handler as? MessageHandler) { it.onResult(message, null) }
                else -> Logger.w("Sending unsendable message from SDK: ${message.javaClass.simpleName}")
            }
        }
    }

    /**
     * Reports a pre-send error with a null message. Unlike notifySendFailed, it runs on the
     * caller's thread, caches nothing, and only logs for handler types it does not know.
     */
    private fun <T> onValidationFailed(e: SendbirdException, handler: T) {
        Logger.dev("onValidationFailed: exception: $e")
        when (handler) {
            is MessageResultHandler -> handler.onResult(null, e)
            is MessageSendHandler -> handler.onResult(null, e)
            is MessageHandler -> handler.onResult(null, e)
            else -> Logger.w("Failed validation for unsendable message from SDK: $handler")
        }
    }

    /**
     * Returns a local FileMessage built from params at once; the handler later gets a separate
     * message built from the server reply. A local file is uploaded first and
     * UploadUrlResultHandler continues from there, while a URL goes straight to the create
     * request.
     */
    override fun createScheduledFileMessage(
        channel: GroupChannel,
        scheduledFileMessageCreateParams: ScheduledFileMessageCreateParams,
        handler: MessageSendHandler?
    ): FileMessage? {
        if (scheduledFileMessageCreateParams.fileUrlOrFile == null) {
            handler?.onResult(
                null,
                SendbirdInvalidArgumentsException(
                    "File in ScheduledFileMessageCreateParams should not be null."
                ).also { Logger.w(it.message) }
            )
            return null
        }
        val message =
            MessageFactory.createScheduledMessage(
                context,
                channelManager,
                channel,
                scheduledFileMessageCreateParams
            ) as FileMessage
        // file takes precedence over fileUrl when both are set.
        if (scheduledFileMessageCreateParams.file != null) {
            uploadFileRequest(
                requestId = ThreadUtils.generateRequestId(),
                file = scheduledFileMessageCreateParams.file!!,
                fileName = scheduledFileMessageCreateParams.fileName,
                mimeType = scheduledFileMessageCreateParams.mimeType,
                thumbnailSizes = scheduledFileMessageCreateParams.thumbnailSizes,
                channelUrl = channel.url,
                progressHandler = null,
                callback = UploadUrlResultHandler(
                    channel,
                    message,
                    scheduledFileMessageCreateParams,
                    this,
                    handler
                )
            )
        } else {
            val url = scheduledFileMessageCreateParams.fileUrl
            // A null or blank URL is rejected here, after the local message was already built; the
            // method then returns null instead of that message.
            if (url == null || url.isBlank()) {
                handler?.onResult(
                    null,
                    SendbirdInvalidArgumentsException(
                        "File url in ScheduledFileMessageCreateParams should not be blank."
                    ).also { Logger.w(it.message) }
                )

                return null
            }
            // fileSize falls back to -1 when params give none, and the local message's requestId
            // goes with the request.
            val request = ScheduledFileMessageCreateRequest(
                channel.url,
                message.requestId,
                url,
                false,
                scheduledFileMessageCreateParams.fileSize ?: -1,
                null,
                scheduledFileMessageCreateParams
            )
            sendFileUrlRequest(channel, request, handler)
        }
        return message
    }

    /**
     * Returns the local scheduled message at once. The reply builds a different UserMessage (the
     * lambda's message shadows the outer one), which only the handler receives; nothing is cached.
     */
    override fun createScheduledUserMessage(
        channel: GroupChannel,
        scheduledUserMessageCreateParams: ScheduledUserMessageCreateParams,
        handler: MessageResultHandler?
    ): UserMessage? {
        val message =
            MessageFactory.createScheduledMessage(
                context,
                channelManager,
                channel,
                scheduledUserMessageCreateParams
            ) as UserMessage

        val request = ScheduledUserMessageCreateRequest(
            channel.url, message.requestId, scheduledUserMessageCreateParams
        )

        context.requestQueue.send(request, requestHandler = { response ->
            when (response) {
                is Response.Success -> {
                    val messageData = response.value
                    val message = MessageFactory.createMessage(
                        context, channelManager, messageData, channel.url, ChannelType.GROUP
                    ) as UserMessage
                    handler?.onResult(message, null)
                }
                is Response.Failure -> {
                    handler?.onResult(null, response.e)
                }
            }
        })
        return message
    }

    /**
     * With a new local file, the upload runs first and FileUrlUploadResultHandler sends the update
     * with the uploaded URL. Otherwise the update goes out with params.fileUrl as given, which may
     * be null, and a size of -1 when none is set.
     */
    override fun updateScheduledFileMessage(
        channel: GroupChannel,
        scheduledMessageId: Long,
        scheduledFileMessageUpdateParams: ScheduledFileMessageUpdateParams,
        handler: MessageSendHandler?
    ) {
        val file = scheduledFileMessageUpdateParams.file
        if (file != null) {
            uploadFileRequest(
                requestId = ThreadUtils.generateRequestId(),
                file = file,
                fileName = scheduledFileMessageUpdateParams.fileName,
                mimeType = scheduledFileMessageUpdateParams.mimeType,
                thumbnailSizes = scheduledFileMessageUpdateParams.thumbnailSizes,
                channelUrl = channel.url,
                progressHandler = null,
                callback = FileUrlUploadResultHandler(
                    channel,
                    scheduledMessageId,
                    scheduledFileMessageUpdateParams,
                    this,
                    handler
                )
            )
        } else {
            val request = ScheduledFileMessageUpdateRequest(
                channel.url,
                scheduledMessageId,
                scheduledFileMessageUpdateParams.fileUrl,
                false,
                scheduledFileMessageUpdateParams.fileSize ?: -1,
                null,
                scheduledFileMessageUpdateParams
            )
            sendUpdateScheduledFileRequest(channel, request, handler)
        }
    }

    /**
     * Sends the update request and builds a group-channel UserMessage from the reply for the
     * handler; nothing is cached here.
     */
    override fun updateScheduledUserMessage(
        channel: GroupChannel,
        scheduledMessageId: Long,
        scheduledUserMessageUpdateParams: ScheduledUserMessageUpdateParams,
        handler: MessageResultHandler?
    ) {
        val request = ScheduledUserMessageUpdateRequest(
            channel.url, scheduledMessageId, scheduledUserMessageUpdateParams
        )

        context.requestQueue.send(request, requestHandler = { response ->
            when (response) {
                is Response.Success -> {
                    val messageData = response.value
                    val message = MessageFactory.createMessage(
                        context, channelManager, messageData, channel.url, ChannelType.GROUP
                    ) as UserMessage
                    handler?.onResult(message, null)
                }
                is Response.Failure -> {
                    handler?.onResult(null, response.e)
                }
            }
        })
    }

    /**
     * Needs a current user and returns early with an error otherwise. The update goes out as a
     * command, and UpdateMessageResultHandler applies the returned message to cache and channel
     * state before calling the handler.
     */
    override fun updateFileMessage(
        channel: BaseChannel,
        messageId: Long,
        params: FileMessageUpdateParams,
        handler: MessageSendHandler?
    ) {
        if (context.currentUser == null) {
            handler?.onResult(
                null,
                SendbirdConnectionRequiredException(
                    "currentUser is not set when trying to update a file message."
                ).also { Logger.w(it.message) }
            )
            return
        }
        val command = FileMessageUpdateCommand(channel.url, messageId, params, null, false, null)
        channelManager.requestQueue.send(
            true,
            command,
            UpdateMessageResultHandler<CommandBase>(command, channelManager, channel, handler)
        )
    }

    /**
     * Same shape as updateFileMessage, but the reply is handled by UpdateMessageCallback.
     */
    override fun updateUserMessage(
        channel: BaseChannel,
        messageId: Long,
        params: UserMessageUpdateParams,
        handler: MessageResultHandler?
    ) {
        if (context.currentUser == null) {
            handler?.onResult(
                null,
                SendbirdConnectionRequiredException(
                    "currentUser is not set when trying to update a user message."
                ).also { Logger.w(it.message) }
            )
            return
        }
        val command = UserMessageUpdateCommand(channel.url, messageId, params, null, false, null)
        channelManager.requestQueue.send(
            true,
            command,
            UpdateMessageCallback<CommandBase>(command, channelManager, channel, handler)
        )
    }

    /**
     * The checks run in order: a missing id is reported before a non-succeeded status, and both
     * before empty targetLanguages. For example, a pending message with messageId 0 gets the
     * messageId error, not the status error.
     */
    override fun translateUserMessage(
        channel: BaseChannel,
        userMessage: UserMessage,
        targetLanguages: List<String>,
        handler: MessageResultHandler?
    ) {
        if (userMessage.messageId == 0L || userMessage.sendingStatus != SendingStatus.SUCCEEDED || targetLanguages.isEmpty()) {
            val message = when {
                userMessage.messageId == 0L -> {
                    "Cannot translate a message without a messageId. (${userMessage.summarizedToString()})"
                }
                userMessage.sendingStatus != SendingStatus.SUCCEEDED -> {
                    "Cannot translate a message with SendingStatus=${userMessage.sendingStatus}."
                }
                else -> {
                    "targetLanguages shouldn't be empty."
                }
            }
            handler?.onResult(
                null,
                SendbirdInvalidArgumentsException(message).also { Logger.w(it.message) }
            )
            return
        }

        // Channel ownership is checked by URL only after the argument checks pass.
        if (channel.url != userMessage.channelUrl) {
            handler?.onResult(
                null,
                SendbirdInvalidArgumentsException("The message does not belong to this channel.")
                    .also { Logger.w(it.message) }
            )
            return
        }

        val request = TranslationRequest(channel.isOpenChannel, channel.url, userMessage.messageId, targetLanguages)

        context.requestQueue.send(request, requestHandler = { response ->
            when (response) {
                is Response.Success -> {
                    // req_id is added to the reply JSON before parsing, so the factory sees the
                    // original message's requestId.
                    val messageData = response.value.apply {
                        addProperty("req_id", userMessage.requestId)
                    }
                    val message = MessageFactory.createMessage(
                        context,
                        channelManager,
                        messageData,
                        channel.url,
                        channel.channelType
                    ) as UserMessage
                    // The rebuilt message is marked SUCCEEDED, upserted without the usual notify,
                    // and announced instead as a local upsert of type TRANSLATED before the
                    // handler gets it.
                    message.apply { sendingStatus = SendingStatus.SUCCEEDED }

                    channelManager.channelCacheManager.upsertMessages(channel, listOf(message))
                    channelManager.broadcastInternal {
                        onLocalMessageUpserted(
                            CanceledMessage(null, message, CanceledMessage.Type.TRANSLATED))
                    }
                    handler?.onResult(message, null)
                }
                is Response.Failure -> {
                    handler?.onResult(null, response.e)
                }
            }
        })
    }

    /**
     * Shared by adding and removing meta array values; add selects which. An AdminMessage or an
     * empty list is rejected, and the handler gets the unchanged message together with the error.
     */
    private fun updateMessageMetaArrayValues(
        channel: BaseChannel,
        message: BaseMessage,
        metaArrays: List<MessageMetaArray>,
        add: Boolean,
        handler: MessageResultHandler2?,
    ) {
        val isAdminMessage = message is AdminMessage
        if (isAdminMessage || metaArrays.isEmpty()) {
            val description = if (isAdminMessage) {
                "Cannot update meta array keys on AdminMessage[${message.summarizedToString()}]"
            } else {
                "metaArrayKeys shouldn't be empty."
            }
            handler?.onResult(message, SendbirdInvalidArgumentsException(description).also {
                Logger.w(description)
            })
            return
        }

        // A UserMessage gets a user-message update command and any other AbstractMessage a
        // file-message update command. Any other type returns without calling the handler.
        val command = when (message) {
            is UserMessage -> {
                UserMessageUpdateCommand(
                    channel.url,
                    message.messageId,
                    null,
                    metaArrays,
                    add,
                    false,
                )
            }
            is AbstractMessage -> {
                FileMessageUpdateCommand(
                    channel.url,
                    message.messageId,
                    null,
                    metaArrays,
                    add,
                    false,
                )
            }
            else -> {
                return
            }
        }

        channelManager.updateMessage(channel, command) { result ->
            when (result) {
                is Response.Success -> {
                    // On success, the server's metaarray object sets the local state: the values
                    // of each key replace the local ones through setMetaArray, and the handler
                    // then gets the same message object.
                    result.value.json.getJsonObjectOrNull("metaarray")?.let { metaArrayObj ->
                        metaArrayObj.entrySet()?.forEach {
                            val key = it.key
                            val values = it.value.asJsonArray.toStringList(mutableListOf())
                            message.setMetaArray(key, values)
                        }
                        handler?.onResult(message, null)
                    }
                }
                is Response.Failure -> {
                    handler?.onResult(message, result.e)
                }
            }
        }
    }

    /**
     * Rejects an AdminMessage or an empty key list before sending. On failure of the request the
     * handler gets the unchanged message with the error.
     */
    override fun deleteMessageMetaArrayKeys(
        channel: BaseChannel,
        message: BaseMessage,
        metaArrayKeys: List<String>,
        handler: MessageResultHandler2?
    ) {
        val isAdminMessage = message is AdminMessage
        val isInvalidArgument = metaArrayKeys.isEmpty() || isAdminMessage
        if (isInvalidArgument) {
            val description = if (isAdminMessage) {
                "Cannot delete meta array keys on AdminMessage[${message.summarizedToString()}]"
            } else {
                "metaArrayKeys shouldn't be empty."
            }
            handler?.onResult(message, SendbirdInvalidArgumentsException(description).also {
                Logger.w(description)
            })
            return
        }

        // Duplicate keys are collapsed with distinct, so ["a","a","b"] sends two entries.
        val metaArrays = metaArrayKeys.distinct().map {
            MessageMetaArray(it)
        }
        val command = when (message) {
            is UserMessage -> {
                UserMessageUpdateCommand(
                    channel.url,
                    message.messageId,
                    null,
                    metaArrays,
                    false,
                    true,
                )
            }
            is AbstractMessage -> {
                FileMessageUpdateCommand(
                    channel.url,
                    message.messageId,
                    null,
                    metaArrays,
                    false,
                    true,
                )
            }
            else -> return
        }

        channelManager.updateMessage(channel, command) { result ->
            when (result) {
                is Response.Success -> {
                    // On success, keys are removed locally from the caller's original list, not
                    // from the server reply.
                    metaArrayKeys.forEach {
                        message.removeMetaArrayByKey(it)
                    }
                    handler?.onResult(message, null)
                }
                is Response.Failure -> {
                    handler?.onResult(message, result.e)
                }
            }
        }
    }

    /**
     * The reply is wrapped in ReactionEventPayload with context.eKey passed as a lambda, so the
     * key is read only when the payload invokes it. Nothing is cached here; the handler gets the
     * payload or the error.
     */
    override fun deleteReaction(
        channel: BaseChannel,
        message: BaseMessage,
        key: String,
        handler: ReactionEventResultHandler?
    ) {
        val request = MessageReactionRequest(
            channel.isOpenChannel, channel.url, message.messageId, key, context.currentUser
        )

        context.requestQueue.send(request, requestHandler = { response ->
            when (response) {
                is Response.Success -> {
                    val result = ReactionEventPayload({ context.eKey }, response.value)
                    handler?.onResult(result, null)
                }
                is Response.Failure -> {
                    handler?.onResult(null, response.e)
                }
            }
        })
    }

    /**
     * Counterpart of deleteReaction using ReactionRequest; the current user and channel type go
     * into the request, and the handler gets the payload.
     */
    override fun addReaction(
        channel: BaseChannel,
        message: BaseMessage,
        key: String,
        handler: ReactionEventResultHandler?
    ) {
        val request = ReactionRequest(
            channel.isOpenChannel,
            channel.url,
            message.messageId,
            key,
            context.currentUser
        )

        context.requestQueue.send(request, requestHandler = { response ->
            when (response) {
                is Response.Success -> {
                    val result = ReactionEventPayload({ context.eKey }, response.value)
                    handler?.onResult(result, null)
                }
                is Response.Failure -> {
                    handler?.onResult(null, response.e)
                }
            }
        })
    }

    /**
     * Delegates with add set to true.
     */
    override fun addMessageMetaArrayValues(
        channel: BaseChannel,
        message: BaseMessage,
        metaArrays: List<MessageMetaArray>,
        handler: MessageResultHandler2?
    ) {
        updateMessageMetaArrayValues(channel, message, metaArrays, true, handler)
    }

    /**
     * Delegates with add set to false.
     */
    override fun removeMessageMetaArrayValues(
        channel: BaseChannel,
        message: BaseMessage,
        metaArrays: List<MessageMetaArray>,
        handler: MessageResultHandler2?,
    ) {
        updateMessageMetaArrayValues(channel, message, metaArrays, false, handler)
    }

    /**
     * Takes a token (Left) or a timestamp (Right). A negative timestamp is rejected before any
     * request: -1 fails, while 0 is sent.
     */
    override fun getMessageChangeLogs(
        channel: BaseChannel,
        tokenOrTimestamp: Either<String?, Long>,
        params: MessageChangeLogsParams,
        handler: MessageListHandler?
    ) {
        if (tokenOrTimestamp is Either.Right && tokenOrTimestamp.value < 0) {
            handler?.onResult(
                null,
                null,
                false,
                null,
                SendbirdInvalidArgumentsException("ts should not be a negative value.")
                    .also { Logger.w(it.message) }
            )
            return
        }

        val request = ChangelogsRequest(
            channel.isOpenChannel ,
            channel.url,
            tokenOrTimestamp,
            params.messagePayloadFilter,
            params.replyType,
        )

        context.requestQueue.send(request, requestHandler = { response ->
            when (response) {
                is Response.Success -> {
                    // Updated messages are always upserted and notified. Deleted ids are removed
                    // from the cache only when the channel supports message caching, and the
                    // handler gets the token and hasMore either way.
                    val result = MessageChangeLogsResult.newInstance(
                        context, channelManager, channel, response.value
                    )
                    channelManager.channelCacheManager.upsertMessagesAndNotify(
                        channel,
                        result.updatedMessages
                    )
                    if (channel.isMessageCacheSupported) {
                        channelManager.channelCacheManager.deleteMessagesByIds(
                            channel.url,
                            result.deletedMessageIds
                        )
                    }
                    handler?.onResult(
                        result.updatedMessages,
                        result.deletedMessageIds,
                        result.hasMore,
                        result.token,
                        null
                    )
                }
                is Response.Failure -> {
                    handler?.onResult(null, null, false, null, response.e)
                }
            }
        })
    }

    /**
     * Fetches one page without the continuity or has-next checks, upserts the parsed messages into
     * the cache, and then hands the list to the handler through runOnThreadOption.
     */
    override fun getMessages(
        channel: BaseChannel,
        idOrTimestamp: Either<Long, Long>,
        params: MessageListParams2,
        handler: MessageListHandler2?
    ) {
        val request = MessageListRequest2(
            channel.isOpenChannel,
            channel.url,
            0L,
            idOrTimestamp,
            params
        )

        context.requestQueue.send(request, requestHandler = { response ->
            when (response) {
                is Response.Success -> {
                    // upsert is true here; the blocking variant passes false.
                    val result = parseMessagesResult(channel, false, false, response.value, true)
                    ThreadUtils.runOnThreadOption(handler) { it.onResult(result.messages, null) }
                }
                is Response.Failure -> {
                    ThreadUtils.runOnThreadOption(handler) { it.onResult(null, response.e) }
                }
            }
        })
    }

    /**
     * Blocks the calling thread on the request future and rethrows a failed response's exception.
     * hasNext and isContinuous are filled only when requested, and the result is not written to
     * the cache.
     */
    @Throws(SendbirdException::class, InterruptedException::class, ExecutionException::class)
    override fun getMessagesBlocking(
        channel: BaseChannel,
        idOrTimestamp: Either<Long, Long>,
        params: MessageListParams2,
        checkContinuousMessages: Boolean,
        checkHasNext: Boolean
    ): MessagesResult {
        val request = MessageListRequest2(
            channel.isOpenChannel,
            channel.url,
            0L,
            idOrTimestamp,
            params,
            checkingContinuousMessages = checkContinuousMessages,
            checkingHasNext = checkHasNext
        )
        // get() waits until the request queue completes the request.
        val future = context.requestQueue.send(request).get()
        return when (future) {
            is Response.Success -> {
                parseMessagesResult(
                    channel,
                    checkContinuousMessages,
                    checkHasNext,
                    future.value,
                    false
                )
            }
            is Response.Failure -> throw future.e
        }
    }

    /**
     * Rejects a messageId of 0 or below before sending. A success carries no data, so the handler
     * gets null; open channels are flagged by comparing channelType with OPEN.
     */
    override fun pinMessage(
        channel: BaseChannel,
        messageId: Long,
        handler: CompletionHandler?
    ) {
        if (messageId <= 0L) {
            handler?.onResult(SendbirdException("messageId should be greater than 0", ErrorCodes.ERR_INVALID_PARAMETER))
            return
        }

        val isOpenChannel = channel.channelType == ChannelType.OPEN
        val request = PinMessageRequest(channel.url, messageId, isOpenChannel)
        context.requestQueue.send(request, requestHandler = { response ->
            when (response) {
                is Response.Success -> {
                    handler?.onResult(null) // no object to be notified
                }
                is Response.Failure -> {
                    handler?.onResult(response.e)
                }
            }
        })
    }

    /**
     * Rejects a messageId of 0 or below and feed channels before sending PinMessageRequest2; the
     * handler gets null on success.
     */
    override fun unpinMessage(
        channel: BaseChannel,
        messageId: Long,
        handler: CompletionHandler?
    ) {
        if (messageId <= 0L) {
            handler?.onResult(SendbirdException("messageId should be greater than 0", ErrorCodes.ERR_INVALID_PARAMETER))
            return
        }
        if (channel.channelType == ChannelType.FEED) {
            handler?.onResult(SendbirdException("Cannot pin message in feed channel", ErrorCodes.ERR_INVALID_PARAMETER))
            return
        }

        val isOpenChannel = channel.channelType == ChannelType.OPEN
        val request = PinMessageRequest2(channel.url, messageId, isOpenChannel)
        context.requestQueue.send(request, requestHandler = { response ->
            when (response) {
                is Response.Success -> {
                    handler?.onResult(null) // no object to be notified
                }
                is Response.Failure -> {
                    handler?.onResult(response.e)
                }
            }
        })
    }

    /**
     * The handler gets null on success and the request's error otherwise; nothing local changes.
     */
    override fun cancelScheduledMessage(
        channel: GroupChannel,
        scheduledMessageId: Long,
        handler: CompletionHandler?
    ) {
        val request = ScheduledMessageGetRequest(channel.url, scheduledMessageId)
        context.requestQueue.send(request, requestHandler = { response ->
            when (response) {
                is Response.Success -> {
                    handler?.onResult(null)
                }
                is Response.Failure -> {
                    handler?.onResult(response.e)
                }
            }
        })
    }

    /**
     * Asks the server to send the scheduled message now; the handler gets null on success or the
     * error.
     */
    override fun sendScheduledMessageNow(
        channel: GroupChannel,
        scheduledMessageId: Long,
        handler: CompletionHandler?
    ) {
        val request = SendScheduledMessageNowRequest(channel.url, scheduledMessageId)
        context.requestQueue.send(request, requestHandler = { response ->
            when (response) {
                is Response.Success -> {
                    handler?.onResult(null)
                }
                is Response.Failure -> {
                    handler?.onResult(response.e)
                }
            }
        })
    }

    /**
     * moderationMessageToken may be null and is passed to the request as given. Nothing is removed
     * from the local cache here; the handler gets null on success.
     */
    override fun deleteMessage(
        channel: BaseChannel,
        messageId: Long,
        moderationMessageToken: String?,
        handler: CompletionHandler?
    ) {
        val request = MessageModerationRequest(
            channel.isOpenChannel, channel.url, messageId, moderationMessageToken
        )
        context.requestQueue.send(request, requestHandler = { response ->
            when (response) {
                is Response.Success -> handler?.onResult(null)
                is Response.Failure -> handler?.onResult(response.e)
            }
        })
    }

    /**
     * An AdminMessage or an empty key list is rejected before sending. On success, each key
     * present in the reply's metaarray object is added locally, so keys that were sent but are
     * absent from the reply are not added.
     */
    override fun createMessageMetaArrayKeys(
        channel: BaseChannel,
        message: BaseMessage,
        metaArrayKeys: List<String>,
        handler: MessageResultHandler2?
    ) {
        val isAdminMessage = message is AdminMessage
        if (isAdminMessage || metaArrayKeys.isEmpty()) {
            val description = if (isAdminMessage) {
                "Cannot create meta array keys on AdminMessage[${message.summarizedToString()}]"
            } else {
                "metaArrayKeys shouldn't be empty."
            }
            handler?.onResult(message, SendbirdInvalidArgumentsException(description).also {
                Logger.w(description)
            })
            return
        }

        val metaArrays = metaArrayKeys.distinct().map {
            MessageMetaArray(it)
        }
        val command = when (message) {
            is UserMessage -> {
                UserMessageUpdateCommand(
                    channel.url,
                    message.messageId,
                    null,
                    metaArrays,
                    true,
                    true,
                )
            }
            is AbstractMessage -> {
                FileMessageUpdateCommand(
                    channel.url,
                    message.messageId,
                    null,
                    metaArrays,
                    true,
                    true,
                )
            }
            else -> return
        }

        channelManager.updateMessage(channel, command) { result ->
            when (result) {
                is Response.Success -> {
                    result.value.json.getJsonObjectOrNull("metaarray")?.let { metaArrayObj ->
                        metaArrayObj.keySet().forEach { key ->
                            message.addMetaArray(key)
                        }
                        handler?.onResult(message, null)
                    }
                }
                is Response.Failure -> {
                    handler?.onResult(message, result.e)
                }
            }
        }
    }

    /**
     * Checks params first, then the resend rules, then re-enters through
     * resendMultipleFilesInternal, whose call to sendMultipleFilesMessage validates the params
     * again.
     */
    override fun resendMultipleFilesMessage(
        channel: GroupChannel,
        multipleFilesMessage: MessageKind,
        fileUploadHandler: FileUploadHandler?,
        multipleFilesMessageHandler: MessageHandler?
    ): MessageKind? {
        validateMultipleFilesParams(multipleFilesMessage.multipleFilesMessageCreateParams)?.let {
            multipleFilesMessageHandler?.onResult(null, it)
            return null
        }
        validateResend(channel, multipleFilesMessage)?.let {
            multipleFilesMessageHandler?.onResult(null, it)
            return null
        }
        return resendMultipleFilesInternal(
            channel,
            multipleFilesMessage,
            fileUploadHandler,
            multipleFilesMessageHandler,
        )
    }

    /**
     * Fills missing metadata into params before building the pending message, so the same params
     * object later carries these values into the upload and the send. For a URL, an empty name and
     * mime type become "" and a null or zero size becomes 0. For a file, the file's name,
     * ThreadUtils.extension and ThreadUtils.size fill them; a file named a.png with no name set
     * gets fileName "a.png".
     */
    @Throws(SendbirdException::class)
    fun createPendingFileMessage(
        channel: BaseChannel,
        params: FileMessageCreateParams
    ): FileMessage {
        val fileMessage = when (val target = params.fileUrlOrFile) {
            is Either.Left -> {
                val fileName = params.fileName.let {
                    if (it.isNullOrEmpty()) "" else it
                }
                params.fileName = fileName
                val mimeType = params.mimeType.let {
                    if (it.isNullOrEmpty()) "" else it
                }
                params.mimeType = mimeType
                val fileSize = params.fileSize.let {
                    if (it == null || it == 0) 0 else it
                }
                params.fileSize = fileSize
                MessageFactory.createPendingMessage(params, context, channelManager, channel)
            }
            is Either.Right -> {
                val file = target.value
                val fileName = params.fileName.let {
                    if (it.isNullOrEmpty()) file.name else it
                }
                params.fileName = fileName
                val mimeType = params.mimeType.let {
                    if (it.isNullOrEmpty()) ThreadUtils.extension(file) else it
                }
                params.mimeType = mimeType
                val fileSize = params.fileSize.let {
                    if (it == null || it == 0) ThreadUtils.size(file) else it
                }
                params.fileSize = fileSize
                MessageFactory.createPendingMessage(params, context, channelManager, channel)
            }
            // Without a file or URL the message still goes pending; sending it reports the error.
            null -> MessageFactory.createPendingMessage(params, context, channelManager, channel)
        }
        return fileMessage
    }

    /**
     * The checks run in order and the first failure wins: wrong channel, then not succeeded, then
     * an attached poll (reported as not supported), then fewer than two files in a MessageKind.
     */
    private fun validateCopy(fromChannel: BaseChannel, message: BaseMessage): SendbirdException? {
        if (fromChannel.url != message.channelUrl) {
            Logger.w("Invalid arguments. The message does not belong to this channel.")
            return SendbirdInvalidArgumentsException(
                "The message does not belong to this channel. message[${message.summarizedToString()}]"
            )
        }
        if (message.sendingStatus != SendingStatus.SUCCEEDED) {
            Logger.w("Invalid arguments. Only succeeded message can be copied")
            return SendbirdInvalidArgumentsException(
                "Only succeeded message can be copied. message[${message.summarizedToString()}]"
            )
        }
        if (message is UserMessage && message.poll != null) {
            Logger.w("Operation not supported. The message that contains a poll can't be copied")
            return SendbirdNotSupportedException(
                "The message that contains a poll can't be copied. message[${message.summarizedToString()}]"
            )
        }
        if (message is MessageKind && message.files.size < 2) {
            Logger.w("Invalid arguments. The message must have at least 2 files.")
            return SendbirdInvalidArgumentsException("The message must have at least 2 files.")
        }
        return null
    }

    /**
     * The order decides which error is reported: an already-sent message (messageId > 0) wins over
     * every other check. The auto-resend check reads the cached pending message by requestId, not
     * the argument. A message with no sender skips the ownership check.
     */
    private fun validateResend(channel: BaseChannel, message: BaseMessage): SendbirdException? {
        if (message.messageId > 0) {
            Logger.w("Invalid arguments. Cannot resend a succeeded message.")
            return SendbirdInvalidArgumentsException("Cannot resend a succeeded message.")
        }
        if (message.scheduledInfo != null) {
            Logger.w("Invalid arguments. Cannot resend a scheduled message.")
            return SendbirdInvalidArgumentsException("Cannot resend a scheduled message.")
        }
        if (!message.isResendable) {
            Logger.w(
                "Invalid arguments. Cannot resend a failed message with status " +
                        "${message.sendingStatus} and error code ${message.errorCode}"
            )
            return SendbirdInvalidArgumentsException(
                "Cannot resend a failed message with status ${message.sendingStatus} " +
                        "and error code ${message.errorCode}"
            )
        }
        val existingMessage = channelManager.channelCacheManager.getPendingMessage(channel.url, message.requestId)
        if (existingMessage != null && existingMessage.isAutoResendRegistered) {
            Logger.w("Invalid arguments. Cannot resend an auto resend registered message.")
            return SendbirdInvalidArgumentsException("Cannot resend an auto resend registered message.")
        }
        if (channel.url != message.channelUrl) {
            Logger.w("Invalid arguments. The message does not belong to this channel.")
            return SendbirdInvalidArgumentsException("The message does not belong to this channel.")
        }
        val sender = message._sender
        if (sender != null) {
            if (sender.userId != context.currentUser?.userId) {
                Logger.w("Invalid arguments. The message is not the one the current user sent.")
                return SendbirdInvalidArgumentsException("The message is not the one the current user sent.")
            }
        }
        return null
    }

    /**
     * The file count must be between 2 and context.multipleFilesMessageFileCountLimit, both
     * inclusive; with a limit of 30, 1 or 31 entries fail. Only local files are size-checked, each
     * against uploadSizeLimit on its own, and URL entries are skipped.
     */
    private fun validateMultipleFilesParams(params: MultipleFilesMessageCreateParams?): SendbirdException? {
        if (params == null) {
            return SendbirdInvalidArgumentsException("Cannot send a message without params.")
        }
        if (params.uploadableFileInfoList.size < 2 || params.uploadableFileInfoList.size > context.multipleFilesMessageFileCountLimit) {
            return SendbirdInvalidArgumentsException(
                "The number of params.uploadableFileInfoList must be greater than or equal to 2 " +
                        "and must be less than or equal to SendbirdChat.multipleFilesMessageFileCountLimit."
            )
        }

        // right gives the File for local entries and null for URLs, and mapNotNull drops the
        // nulls. The return inside forEach leaves the whole function at the first oversized file.
        params.uploadableFileInfoList.map { info -> info.fileUrlOrFile.right }
            .mapNotNull { file -> file }
            .takeIf { it.isNotEmpty() }
            ?.let {
                it.forEach { file ->
                    if (ThreadUtils.size(file) > context.uploadSizeLimit) {
                        return SendbirdException(
                            "The size of all files must be less than or equal to " +
                                    "`SendbirdChat.appInfo?.uploadSizeLimit`.",
                            ErrorCodes.ERR_FILE_SIZE_LIMIT_EXCEEDED
                        )
                    }
                }
            }

        return null
    }

    /**
     * Before any upload, the file must exist, app info must be loaded, and file.length() must not
     * exceed uploadSizeLimit; a file exactly at the limit passes.
     */
    private fun validateFile(file: File): SendbirdException? {
        if (!file.exists()) {
            return SendbirdException("File does not exist at path ${file.absolutePath}.", ErrorCodes.ERR_INVALID_PARAMETER)
        }
        val appInfo = context.appInfo
            ?: return SendbirdConnectionRequiredException(
                "appInfo is not set when checked before trying to upload a file message."
            ).also { Logger.w(it.message) }
        if (appInfo.uploadSizeLimit < file.length()) {
            return SendbirdException(
                "Please check file size before sending using SendbirdChat.appInfo.uploadSizeLimit.",
                ErrorCodes.ERR_FILE_SIZE_LIMIT_EXCEEDED
            )
        }
        return null
    }

    /**
     * Asynchronous upload. A validation failure is delivered through the same callback as
     * Either.Right without sending any request, so callers handle both cases in one place. In that
     * case the callback runs on the caller's thread.
     */
    private fun uploadFileRequest(
        requestId: String,
        file: File,
        fileName: String?,
        mimeType: String?,
        thumbnailSizes: List<ThumbnailSize>?,
        channelUrl: String,
        progressHandler: UploadProgressListener?,
        callback: (Either<UploadableFileUrlInfo, SendbirdException>) -> Unit
    ) {
        validateFile(file)?.let {
            callback(Either.Right(it))
            return
        }
        val request = FileUploadRequest(
            requestId, file, fileName, mimeType, thumbnailSizes, channelUrl, progressHandler
        )
        context.requestQueue.send(request, requestHandler = { response ->
            callback(handleUploadFileResponse(request, response))
        })
    }

    /**
     * Blocking twin of uploadFileRequest, used by MultipleFilesUploadTask on its own executor; it
     * runs the same validation and then waits on the request future.
     */
    internal fun uploadFileBlocking(
        requestId: String,
        file: File,
        fileName: String?,
        mimeType: String?,
        thumbnailSizes: List<ThumbnailSize>?,
        channelUrl: String,
        progressHandler: UploadProgressListener?
    ): Either<UploadableFileUrlInfo, SendbirdException> {
        validateFile(file)?.let {
            return Either.Right(it)
        }
        val request = FileUploadRequest(
            requestId, file, fileName, mimeType, thumbnailSizes, channelUrl, progressHandler
        )
        val result = context.requestQueue.send(request).get()
        return handleUploadFileResponse(request, result)
    }

    /**
     * On success, the JSON becomes UploadableFileUrlInfo, with url defaulting to "" and file_size
     * to -1 when absent, and with the request's file name and mime type. A successful upload also
     * sets isNetworkConnected to true. With the local cache on, a network error is wrapped in a
     * new exception with ERR_WEBSOCKET_CONNECTION_CLOSED.
     */
    private fun handleUploadFileResponse(
        request: FileUploadRequest,
        fileResponse: Response<JsonObject>
    ): Either<UploadableFileUrlInfo, SendbirdException> {
        return when (fileResponse) {
            is Response.Success -> {
                Logger.dev("uploadFile: upload file succeeded [${request.requestId}]")
                val value = fileResponse.value
                val url = value.getStringOrDefault("url", "")
                val fileSize = value.getIntOrDefault("file_size", -1)
                val thumbnails = value.getJsonArrayOrNull("thumbnails")
                val requireAuth = value.getBooleanOrDefault("require_auth", false)
                val info = UploadableFileUrlInfo(
                    url, thumbnails, requireAuth, fileSize, request.fileName, request.mimeType
                )
                if (!context.isNetworkConnected) {
                    context.isNetworkConnected = true
                }
                Either.Left(info)
            }
            is Response.Failure -> {
                Logger.dev("uploadFile: upload file failed [${request.requestId}]")
                val e = if (context.useLocalCache && fileResponse.e.code == ErrorCodes.ERR_NETWORK) {
                    SendbirdException("Internet is not available before uploading a file.", fileResponse.e, ErrorCodes.ERR_WEBSOCKET_CONNECTION_CLOSED)
                } else {
                    fileResponse.e
                }
                Either.Right(e)
            }
        }
    }

    /**
     * Stores only PENDING messages that are not registered for auto-resend. The upsert is queued
     * on the executor, so it runs before any notifySendFailed work queued later for the same
     * message.
     */
    private fun upsertPendingMessage(channel: BaseChannel, pendingMessage: BaseMessage) {
        if (pendingMessage.sendingStatus == SendingStatus.PENDING
            && !pendingMessage.isAutoResendRegistered
        ) {
            executor.submitIfEnabled {
                channelManager.channelCacheManager.upsertMessagesAndNotify(
                    channel, listOf(pendingMessage)
                )
            }
        }
    }

    /**
     * Messages the factory cannot build are dropped. hasNext and isContinuous are null unless
     * their check was requested, and a flag missing from the reply becomes false.
     */
    private fun parseMessagesResult(
        channel: BaseChannel,
        checkContinuous: Boolean,
        checkHasNext: Boolean,
        response: JsonObject,
        upsert: Boolean
    ): MessagesResult {
        val messages = ArrayList<BaseMessage>()
        for (messageJson in response.getAsJsonObjectList("messages", emptyList())) {
             MessageFactory.createMessage(context, channelManager, messageJson, channel.url, channel.channelType)?.let {
                 messages.add(it)
             }
        }

        if (upsert && messages.isNotEmpty()) {
            channelManager.channelCacheManager.upsertMessagesAndNotify(channel, messages)
        }

        return MessagesResult(
            messages,
            hasNext = if (checkHasNext) response.getBooleanOrDefault("has_next", false) else null,
            isContinuous = if (checkContinuous) {
                response.getBooleanOrDefault("is_continuous_messages", false)
            } else null
        )
    }

    // Uploads the files of a multiple files message one by one, then sends the message in queue order.
    internal class MultipleFilesUploadTask : Runnable {
        private val totalCount: Int
        /**
         * The task consumes this list one entry per run, and its remaining size gives the index of
         * the current file.
         */
        private val files: MutableList<UploadableFileInfo>
        private val message: MessageKind
        /**
         * The message's own single-thread executor; the task resubmits itself here and shuts it
         * down when done or when an upload fails.
         */
        private val executor: ExecutorService
        private val sender: MessageSenderImpl
        private val queueItem: FileMessageQueue.QueueItem<MessageKind>
        private val multipleFilesSender: MultipleFilesMessageSender
        private val params: MultipleFilesMessageCreateParams
        private val channel: GroupChannel
        private val uploadHandler: FileUploadHandler?
        private val handler: MessageHandler?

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
            handler: MessageHandler?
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

        /**
         * Each run handles one file: upload it if needed, report it, then resubmit. Since every
         * run is a new task on one thread, files are uploaded strictly one after another.
         */
        override fun run() {
            val index = totalCount - files.size
            val uploadableFileInfo = files.removeFirstOrNull()
            // An empty list means every file is done: the executor and its map entry are released,
            // the queue item gets its FILE command, and the channel's queue is asked to send.
            if (uploadableFileInfo == null) {
                Logger.dev("sendMultipleFilesMessage: no more uploadableFileInfo. [${message.requestId}]")
                executor.shutdown()
                sender.serviceByRequestId.remove(message.requestId)
                // By now the shared entries in params hold the upload results written in earlier
                // runs, and createFILEForMFM builds the command from params.
                queueItem.command = createFILEForMFM(multipleFilesSender, params)
                sender.sendQueue.sendFileMessageWithOrder(channel)
                return
            }

            val file = uploadableFileInfo.fileUrlOrFile
            // A local file with no upload info yet is uploaded. URL entries and entries that
            // already have upload info are only reported as uploaded.
            if (uploadableFileInfo.uploadableFileUrlInfo == null && isFile(file)) {
                Logger.dev("sendMultipleFilesMessage: [${message.requestId}][$index] try upload file")
                val result: Either<UploadableFileUrlInfo, SendbirdException> = sender.uploadFileBlocking(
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
                    // A copy of the upload info is stored on the shared entry, so later runs and
                    // the final command read it through params.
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
                    // One failed upload fails the whole message: the executor is shut down, the
                    // map entry and the queue item are removed, the upload handler learns the
                    // failing index, and notifySendFailed reports the message.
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
            // Schedules the next run on the same executor instead of looping.
            executeIfEnabled(executor, this@MultipleFilesUploadTask)
        }
    }

    /**
     * Handles the server reply to a MESG command for a user message. A reply that is not a
     * PayloadCommand, or that does not build a UserMessage, fails the send with the pending
     * message. A valid reply refreshes the current user, the member and the last message, caches
     * the message, and reports success with the server-built message.
     */
    internal class SendMessageResultHandler<T>(
        private val command: MessageRequestCommand,
        private val channelManager: ChannelManager,
        private val channel: BaseChannel,
        private val sender: MessageSenderImpl,
        private val sendChannel: BaseChannel,
        private val handler: MessageResultHandler?,
        private val userMessage: UserMessage
    ) : ResultCallback<T> {

        override fun onResult(result: Response<T>) {
            if (result is Response.Success<*>) {
                // The type is checked before casting, so an unexpected reply becomes a
                // malformed-data failure instead of a ClassCastException.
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
                    // Sender fields from the server refresh the current user's properties only
                    // when the message belongs to that user.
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

                            // isChanged is false when an exclusive channel's
                            // canUpdateLastMessageTo refuses, and then setLastMessageByCreatedAt
                            // is not called at all, or when setLastMessageByCreatedAt itself
                            // refuses. The channel is upserted only when isChanged is true, while
                            // the message is upserted either way.
                            val isChanged =
                                if (groupChannel.isExclusive && !groupChannel.canUpdateLastMessageTo(message) ||
                                        !groupChannel.setLastMessageByCreatedAt(message)) false
                                else true

                            if (isChanged) {
                                channelManager.upsertChannel(channel)
                            }

                            channelManager.channelCacheManager.upsertMessagesAndNotify(channel, listOf(message))
                            return@eitherGroupOrFeed isChanged
                        }
                        // eitherGroupOrFeed returns a nullable value, so it is compared with true;
                        // onChannelChanged is broadcast only when the last message changed.
                        if (isChanged == true) {
                            channelManager.broadcast { it.onChannelChanged(channel) }
                        }

                    }
                    val success = Response.Success(message)
                    // fromFallbackApi decides, in notifySendSucceeded, whether the message is
                    // upserted again.
                    val fromFallbackApi = (result.value as CommandBase).fromFallbackApi
                    Logger.dev("send command result: $success, fromFallbackApi: $fromFallbackApi")
                    sender.notifySendSucceeded(sendChannel, success.value, fromFallbackApi, handler)
                } catch (e: SendbirdException) {
                    // Only SendbirdException is caught here, and the failure reports the pending
                    // message, not a server-built one.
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
     * Handles the server's update reply for a file message: rebuilds it, refreshes the user,
     * member, pinned-message and last-message state, broadcasts, and reports the message as
     * SUCCEEDED. A malformed reply or a non-FileMessage goes to the handler as an error with a
     * null message.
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

                    // The pinned-message check runs for every channel type, before the split into
                    // group or feed and open channels.
                    val isPinnedMessageChanged = updateLastPinnedMessage(channel, message)
                    if (channel is GroupChannel || channel is FeedChannel) {
                        val isChanged = eitherGroupOrFeed(channel) { groupChannel: GroupChannel ->
                            val sender = message._sender
                            val member = groupChannel.getMember(sender?.userId)
                            if (sender != null && member != null) {
                                member.updateProperties(sender)
                            }
                            channelManager.channelCacheManager.upsertMessagesAndNotify(channel, listOf(message))

                            // lastMessage is replaced only when the channel already has one and
                            // the updated message is the latest or an update of the current last
                            // message. Otherwise the message is cached but the channel is not
                            // upserted.
                            if (groupChannel.lastMessage != null &&
                                (isLatestMessageOf(message, groupChannel) ||
                                        isUpdateOfLastMessage(
                                            message,
                                            groupChannel))) {
                                    groupChannel.lastMessage = message
                                    channelManager.upsertChannel(channel)
                                    return@eitherGroupOrFeed true
                            }
                            return@eitherGroupOrFeed false
                        }

                        // onMessageUpdateAckReceived goes out for group and feed channels every
                        // time; onChannelChanged only when the last or the pinned message changed,
                        // and onPinnedMessageUpdated only for the latter.
                        channelManager.broadcastInternal { onMessageUpdateAckReceived(channel, message) }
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
                    // SUCCEEDED is set on the built message before the handler sees it.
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
     * Upload callback for updateScheduledFileMessage. On success it sends the update with the
     * uploaded URL, auth flag, size and thumbnails. An upload or validation error goes straight to
     * the handler with a null message.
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
