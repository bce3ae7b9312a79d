/*
 * Builds outgoing message commands for user, file and multiple-files messages. Each command comes
 * either from a pending message plus create params or from a copy of an existing message into a
 * target channel. Copies set parent id to 0, drop the push option and unpin. For user messages
 * with useFallbackApi set, the MESG command carries a FallbackApiHandler that sends the same data
 * as a blocking request through the context's requestQueue and wraps the JSON reply as a
 * MessageCommand. sendFileMessageApiBlocking does the same for file requests. Exceptions thrown
 * while sending are wrapped in SendbirdException, while a Failure response rethrows its own
 * exception.
 */
package app.command

import app.channel.BaseChannel
import app.chatmain.SendbirdContext
import app.json.Response
import app.json.toJsonArray
import app.message.FileMessage
import app.message.MessageKind
import app.message.UserMessage
import app.message2.FileMessageSender
import app.message2.MultipleFilesMessageSender
import chat.request.FileMessageRequest
import chat.request.UserMessageRequest
import com.google.gson.JsonObject
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.message.UploadableFileUrlInfo
import com.sendbird.android.params.FileMessageCreateParams
import com.sendbird.android.params.MultipleFilesMessageCreateParams
import com.sendbird.android.params.UserMessageCreateParams

/**
 * Forwards to sendUserMessageRequest and returns the result typed as CommandBase, for the fallback
 * lambda in createMESG.
 */
private fun sendUserMessageFallback(
    context: SendbirdContext,
    channel: BaseChannel,
    pendingMessage: UserMessage,
    params: UserMessageCreateParams
): CommandBase {
    return context.sendUserMessageRequest(
        channel,
        pendingMessage,
        params
    )
}

/**
 * Sends the message through requestQueue and blocks the calling thread on get() until the response
 * arrives.
 */
private fun SendbirdContext.sendUserMessageRequest(
    channel: BaseChannel,
    pendingMessage: UserMessage,
    params: UserMessageCreateParams
): MessageCommand {
    return when (
        val response = try {
            // The pending message's request id goes both inside the request and as the queue's
            // requestId.
            requestQueue.send(
                request = UserMessageRequest(
                    channel.isOpenChannel,
                    channel.url,
                    pendingMessage.requestId,
                    params,
                    currentUser
                ),
                requestId = pendingMessage.requestId
            ).get()
        } catch (e: Exception) {
            // Any exception thrown while sending or waiting is rethrown as a SendbirdException
            // with the original as its cause.
            throw SendbirdException(cause = e)
        }
    ) {
        is Response.Success -> {
            // The success value is cast to JsonObject and turned back into a string, because
            // MessageCommand is built from a JSON string.
            MessageCommand((response.value as JsonObject).toString(), true)
        }
        is Response.Failure -> {
            // A Failure response's exception is thrown as is, unlike the wrapped exceptions above.
            throw response.e
        }
    }
}

/**
 * Returns null when neither the uploaded file info nor params supplies a URL, so callers must
 * handle a missing command.
 */
internal fun createFILE(
    fileMessageSendData: FileMessageSender,
    params: FileMessageCreateParams,
): FileMessageCommand? {
    // An uploaded URL takes priority over params.fileUrl: upload info with URL a and params URL b
    // gives a, while no upload info and params URL b gives b.
    return (fileMessageSendData.uploadableFileInfo.uploadableFileUrlInfo?.fileUrl ?: params.fileUrl)?.let { fileUrl ->
        fileMessageSendData.run {
            // Without upload info, a single UploadableFileUrlInfo is built from the chosen URL and
            // the pending message's size, name, type and requireAuth, with no thumbnails.
            FileMessageCommand(
                requestId = pendingMessage.requestId,
                parentMessageId = pendingMessage.parentMessageId,
                channelUrl = channel.url,
                data = params.data,
                customType = params.customType,
                mentionType = params.mentionType,
                mentionedUserIds = params.mentionedUserIds,
                pushNotificationDeliveryOption = params.pushNotificationDeliveryOption,
                metaArrays = params.metaArrays,
                appleCriticalAlertOptions = params.appleCriticalAlertOptions,
                isReplyToChannel = params.replyToChannel,
                isPinnedMessage = params.isPinnedMessage,
                fileSize = pendingMessage.size,
                uploadableFileUrlInfoList = listOf(uploadableFileInfo.uploadableFileUrlInfo
                    ?: UploadableFileUrlInfo(
                        fileUrl = fileUrl,
                        thumbnailSizes = null,
                        requireAuth = pendingMessage.requireAuth,
                        fileSize = pendingMessage.size,
                        fileName = pendingMessage.name,
                        mimeType = pendingMessage.type
                    )),
                pollId = params.pollId,
            )
        }
    }
}

/**
 * Builds one FILE command that carries every uploaded file of a multiple-files message; entries
 * without uploadableFileUrlInfo are dropped.
 */
internal fun createFILEForMFM(
    multipleFilesMessageSendData: MultipleFilesMessageSender,
    params: MultipleFilesMessageCreateParams
): FileMessageCommand {
    return multipleFilesMessageSendData.run {
        FileMessageCommand(
            requestId = pendingMessage.requestId,
            parentMessageId = pendingMessage.parentMessageId,
            channelUrl = channel.url,
            data = params.data,
            customType = params.customType,
            mentionType = params.mentionType,
            mentionedUserIds = params.mentionedUserIds,
            pushNotificationDeliveryOption = params.pushNotificationDeliveryOption,
            metaArrays = params.metaArrays,
            appleCriticalAlertOptions = params.appleCriticalAlertOptions,
            isReplyToChannel = params.replyToChannel,
            isPinnedMessage = params.isPinnedMessage,
            fileSize = params.uploadableFileInfoList.mapNotNull {
                // fileSize comes from the first file that has upload info; first() throws
                // NoSuchElementException when no file has any.
                it.uploadableFileUrlInfo
            }.first().fileSize,
            uploadableFileUrlInfoList = params.uploadableFileInfoList.mapNotNull {
                it.uploadableFileUrlInfo
            },
            pollId = params.pollId,
        )
    }
}

/**
 * Builds the MESG command for a new user message from create params; silent is always false here.
 */
internal fun createMESG(
    context: SendbirdContext,
    channel: BaseChannel,
    pendingMessage: UserMessage,
    params: UserMessageCreateParams,
): MessageCommand2 {
    return MessageCommand2(
        requestId = pendingMessage.requestId,
        parentMessageId = params.parentMessageId,
        channelUrl = channel.url,
        message = params.message,
        data = params.data,
        customType = params.customType,
        mentionType = params.mentionType,
        mentionedMessageTemplate = params.mentionedMessageTemplate,
        mentionedUserIds = params.mentionedUserIds,
        pushNotificationDeliveryOption = params.pushNotificationDeliveryOption,
        metaArrays = params.metaArrays,
        targetLanguages = params.translationTargetLanguages,
        silent = false,
        appleCriticalAlertOptions = params.appleCriticalAlertOptions,
        pollId = params.pollId,
        replyToChannel = params.replyToChannel,
        isPinnedMessage = params.isPinnedMessage,
        fallbackApiHandler = if (params.useFallbackApi) {
            // The lambda captures context, channel, pending message and params, so invoking it
            // resends the same content through the request queue; without useFallbackApi the
            // command has no fallback.
            FallbackApiHandler {
                sendUserMessageFallback(context, channel, pendingMessage, params)
            }
        } else null
    )
}

/**
 * Blocking counterpart of sendUserMessageRequest for file messages: it waits on the queue response
 * and returns it as a FileCommand.
 */
internal fun sendFileMessageApiBlocking(
    context: SendbirdContext,
    request: FileMessageRequest
): FileCommand {
    return when (
        val response = try {
            context.requestQueue.send(request = request, requestId = request.requestId).get()
        } catch (e: Exception) {
            throw SendbirdException(cause = e)
        }
    ) {
        is Response.Success -> FileCommand((response.value as JsonObject).toString(), true)
        is Response.Failure -> throw response.e
    }
}

/**
 * Copies an existing user message into targetChannel under the pending message's request id;
 * parent id becomes 0, and push option, reply-to-channel and pin state are reset rather than
 * copied.
 */
internal fun createMESG(
    targetChannel: BaseChannel,
    pendingMessage: UserMessage,
    originalMessage: UserMessage,
): MessageCommand2 {
    // Target languages are the keys of the original's translations map, or null when it is empty;
    // translations for two languages yield those two keys.
    return MessageCommand2(
        requestId = pendingMessage.requestId,
        parentMessageId = 0,
        channelUrl = targetChannel.url,
        message = originalMessage.message,
        data = originalMessage.data,
        customType = originalMessage.customType,
        mentionType = originalMessage.mentionType,
        mentionedMessageTemplate = originalMessage.mentionedMessageTemplate,
        mentionedUserIds = originalMessage.mentionedUserIds,
        pushNotificationDeliveryOption = null,
        metaArrays = originalMessage.allMetaArrays,
        targetLanguages = originalMessage.translations.takeIf { it.isNotEmpty() }?.keys?.toList(),
        silent = false,
        appleCriticalAlertOptions = originalMessage.appleCriticalAlertOptions,
        pollId = originalMessage.poll?.id,
        replyToChannel = false,
        isPinnedMessage = false
    )
}

/**
 * Copies a multiple-files message: the file entries and fileSize come from the pending message's
 * files, and the text fields come from the original. Empty data or customType strings become null,
 * and first() throws when files is empty.
 */
internal fun createFILEForMFM(
    targetChannel: BaseChannel,
    pendingMessage: MessageKind,
    originalMessage: MessageKind
): FileMessageCommand {
    return FileMessageCommand(
        requestId = pendingMessage.requestId,
        parentMessageId = 0,
        channelUrl = targetChannel.url,
        data = originalMessage.data.takeIf { it.isNotEmpty() },
        customType = originalMessage.customType.takeIf { it.isNotEmpty() },
        mentionType = originalMessage.mentionType,
        mentionedUserIds = originalMessage.mentionedUserIds,
        pushNotificationDeliveryOption = null,
        metaArrays = originalMessage.allMetaArrays,
        appleCriticalAlertOptions = originalMessage.appleCriticalAlertOptions,
        isReplyToChannel = originalMessage.isReplyToChannel,
        isPinnedMessage = false,
        fileSize = pendingMessage.files.first().fileSize,
        uploadableFileUrlInfoList = pendingMessage.files.map { it.toUploadableFileUrlInfo() },
        pollId = originalMessage.poll?.id,
    )
}

/**
 * Copies a single file message; when the original has no uploadableFileUrlInfo, one is rebuilt
 * from its plain URL, its thumbnails as a JSON array, requireAuth and size. Unlike the
 * multiple-files copy, data and customType are passed as is.
 */
internal fun createFILE(
    channel: BaseChannel,
    pendingMessage: FileMessage,
    originalMessage: FileMessage
)
        : FileMessageCommand {
    return FileMessageCommand(
        requestId = pendingMessage.requestId,
        parentMessageId = 0,
        channelUrl = channel.url,
        data = originalMessage.data,
        customType = originalMessage.customType,
        mentionType = originalMessage.mentionType,
        mentionedUserIds = originalMessage.mentionedUserIds,
        pushNotificationDeliveryOption = null,
        metaArrays = originalMessage.allMetaArrays,
        appleCriticalAlertOptions = originalMessage.appleCriticalAlertOptions,
        isReplyToChannel = originalMessage.isReplyToChannel,
        isPinnedMessage = false,
        fileSize = originalMessage.size,
        uploadableFileUrlInfoList = listOf(originalMessage.uploadableFileUrlInfo
            ?: UploadableFileUrlInfo(
                fileUrl = originalMessage.plainUrl,
                thumbnailSizes = originalMessage.thumbnails.map { it.toJson() }.toJsonArray(),
                requireAuth = originalMessage.requireAuth,
                fileSize = originalMessage.size
            )),
        pollId = originalMessage.poll?.id,
    )
}
