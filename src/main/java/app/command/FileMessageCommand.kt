/*
 * Describes an outgoing file message: the shared message fields plus a list of uploaded file
 * descriptions. The body getter starts from the base JSON of MessageRequestCommand. It adds the
 * first file's url, name, type, size, thumbnails and auth flag at the top level, then every file
 * as a "files" array. toSendFileMessageRequest turns the same data into a FileMessageRequest. Both
 * paths take the first file and resolve its size the same way, so the list must hold at least one
 * entry.
 */
package app.command

import app.protocol.CommandType
import app.json.addIf
import app.json.addIfNonNull
import app.json.addIfNotEmpty
import app.message.AppleCriticalAlertOptions
import app.message.MessageMetaArray
import app.message.PushOption
import app.message.SyncTarget
import app.user.User
import chat.request.FileMessageRequest
import com.google.gson.JsonObject
import com.sendbird.android.internal.message.UploadableFileUrlInfo

internal class FileMessageCommand(
    requestId: String,
    parentMessageId: Long,
    channelUrl: String,
    data: String?,
    customType: String?,
    mentionType: SyncTarget?,
    mentionedUserIds: List<String>?,
    pushNotificationDeliveryOption: PushOption?,
    metaArrays: List<MessageMetaArray>?,
    appleCriticalAlertOptions: AppleCriticalAlertOptions?,
    isReplyToChannel: Boolean,
    isPinnedMessage: Boolean,
    fileSize: Int,
    private val uploadableFileUrlInfoList: List<UploadableFileUrlInfo>,
    pollId: Long?,
) : MessageRequestCommand(
    commandType = CommandType.FILE,
    requestId = requestId,
    parentMessageId = parentMessageId,
    channelUrl = channelUrl,
    data = data,
    customType = customType,
    mentionType = mentionType,
    mentionedUserIds = mentionedUserIds,
    pushNotificationDeliveryOption = pushNotificationDeliveryOption,
    metaArrays = metaArrays,
    appleCriticalAlertOptions = appleCriticalAlertOptions,
    replyToChannel = isReplyToChannel,
    isPinnedMessage = isPinnedMessage,
    pollId = pollId,
) {
    /**
     * The caller's size, used only when the first file's own size is -1.
     */
    private val manualFileSize: Int = fileSize

    /**
     * Writable, so a handler can be attached after construction; it stays null until then.
     */
    override var fallbackApiHandler: FallbackApiHandler? = null

    /**
     * This is a getter, so each read builds a new JsonObject from the current fields. For example,
     * with two files, the top level describes the first and "files" holds two entries.
     */
    override val body: JsonObject
        get() = getBaseJsonObject().apply {
            // first() throws NoSuchElementException on an empty list, so an empty
            // uploadableFileUrlInfoList fails here.
            val uploadableFileUrlInfo = uploadableFileUrlInfoList.first()
            this.addIfNonNull("url", uploadableFileUrlInfo.fileUrl)
            this.addIfNonNull("name", uploadableFileUrlInfo.fileName)
            this.addIfNonNull("type", uploadableFileUrlInfo.fileType)
            // A size of -1 means the uploaded file info carries no size, so the manually given one is used
            this.addProperty(
                "size",
                if (uploadableFileUrlInfo.fileSize == -1) manualFileSize else uploadableFileUrlInfo.fileSize
            )
            this.addIfNonNull("thumbnails", uploadableFileUrlInfo.thumbnails)
            this.addIf("require_auth", uploadableFileUrlInfo.requireAuth) { uploadableFileUrlInfo.requireAuth }

            // Every file, the first included, is mapped into this array, so the first file is
            // described both at the top level and inside "files".
            val files = uploadableFileUrlInfoList.map { uploadableFileUrlInfo ->
                uploadableFileUrlInfo.toJson()
            }
            this.addIfNotEmpty("files", files)
        }

    /**
     * Builds the same content as body, but isOpenChannel and currentUser are not stored on the
     * command and must come from the caller; an empty list throws here too.
     */
    internal fun toSendFileMessageRequest(isOpenChannel: Boolean, currentUser: User?): FileMessageRequest {
        val uploadableFileUrlInfo = uploadableFileUrlInfoList.first()
        // A size of -1 means the uploaded file info carries no size, so the manually given one is used
        val fileSize =
            if (uploadableFileUrlInfo.fileSize == -1) manualFileSize else uploadableFileUrlInfo.fileSize

        // The full list is passed along as well as the first file's fields taken out of it.
        return FileMessageRequest(
            isOpenChannel = isOpenChannel,
            requestId = requestId,
            parentMessageId = parentMessageId,
            channelUrl = channelUrl,
            fileUrl = uploadableFileUrlInfo.fileUrl,
            fileName = uploadableFileUrlInfo.fileName,
            fileSize = fileSize,
            fileType = uploadableFileUrlInfo.fileType,
            customType = customType,
            data = data,
            thumbnails = uploadableFileUrlInfo.thumbnails,
            requireAuth = uploadableFileUrlInfo.requireAuth,
            mentionType = mentionType,
            mentionedUserIds = mentionedUserIds,
            pushNotificationDeliveryOption = pushNotificationDeliveryOption,
            metaArrays = metaArrays,
            appleCriticalAlertOptions = appleCriticalAlertOptions,
            replyToChannel = replyToChannel,
            isPinnedMessage = isPinnedMessage,
            uploadableFileUrlInfoList = uploadableFileUrlInfoList,
            currentUser = currentUser,
            pollId = pollId,
        )
    }
}
