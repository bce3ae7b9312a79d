/*
 * Represents a message that carries one file. It is built in one of three ways: from server or
 * cache JSON, from create params while the message is pending, or as a pending copy of another
 * file message for a target channel. All file details live in one private UploadedFileInfo, and
 * the public getters read through it. toJson writes that info under "file" and any create params
 * under "params", and the JSON constructor reads both back, which is how copy round-trips the
 * message.
 */
package app.message

import app.broadcast.ChannelManager
import app.channel.BaseChannel
import app.channel.TargetType
import app.chatmain.SendbirdContext
import app.json.ThreadUtils
import app.json.getAsJsonObjectList
import app.json.getJsonObjectOrNull
import app.lifecycle.GsonProvider
import app.user.Sender
import com.google.gson.JsonObject
import com.sendbird.android.internal.message.UploadableFileUrlInfo
import com.sendbird.android.params.FileMessageCreateParams
import com.sendbird.android.params.ScheduledFileMessageCreateParams
import scheduled.ScheduledInfo

/**
 * A message of one file: its URL, name, type, size and thumbnails. While it is pending it keeps the
 * params it is sent with.
 */
class FileMessage : AbstractMessage {
    private var fileInfo: UploadedFileInfo

    /** The params the pending message was made with. */
    internal var fileMessageCreateParams: FileMessageCreateParams? = null

    /** The stored file once the upload finished; used when the message is sent again. */
    internal var uploadableFileUrlInfo: UploadableFileUrlInfo? = null

    /** The file's URL without the key. */
    val plainUrl: String get() = fileInfo.plainUrl

    /** The file's URL, with the key when it needs one. */
    val url: String get() = fileInfo.url
    val name: String get() = fileInfo.fileName
    val type: String get() = fileInfo.fileType
    val size: Int get() = fileInfo.fileSize
    val thumbnails: List<UploadedThumbnail> get() = fileInfo.thumbnails
    internal val requireAuth: Boolean get() = fileInfo.requireAuth

    /**
     * Null once the status is NONE, SUCCEEDED or SCHEDULED, so callers see params only while the
     * message is pending, failed or canceled.
     */
    override val messageCreateParams: FileMessageCreateParams?
        get() = if (sendingStatus.isFromServer) null else fileMessageCreateParams

    internal constructor(context: SendbirdContext, channelManager: ChannelManager, obj: JsonObject) :
        super(context, channelManager, obj) {
        // Looks for the file in three places in order: a "file" object, then the first entry of a
        // "files" array, then the message object itself, so flat JSON with "url" at the top level
        // still gives file details.
        val file = obj.getJsonObjectOrNull("file") ?: obj.getAsJsonObjectList("files", emptyList()).firstOrNull() ?: obj
        fileInfo = UploadedFileInfo(context, file)
        // Reads back the params that toJson wrote; a Gson failure gives null instead of throwing,
        // so a cached message with unreadable params still loads.
        fileMessageCreateParams = obj.getJsonObjectOrNull("params")?.let {
            runCatching { GsonProvider.gson.fromJson(it, FileMessageCreateParams::class.java) }.getOrNull()
        }
    }

    /** A pending message that sends the file of [params] in [channel]. */
    internal constructor(
        context: SendbirdContext,
        channelManager: ChannelManager,
        channel: BaseChannel,
        params: FileMessageCreateParams
    ) : super(
        context, channelManager, channel, ThreadUtils.generateRequestId(), System.currentTimeMillis(),
        Sender.toSender(context.currentUser, channel.currentUserRole), SendingStatus.PENDING
    ) {
        fileMessageCreateParams = params
        // The URL falls back from the remote URL to the local file's path, and then to an empty
        // string.
        fileInfo = UploadedFileInfo(context, pendingFileJson(params.fileUrl ?: params.file?.path ?: "", params.fileName, params.mimeType, params.fileSize))
        data = params.data ?: ""
        customType = params.customType ?: ""
        mentionType = params.mentionType
        parentMessageId = params.parentMessageId
        isReplyToChannel = params.replyToChannel
        appleCriticalAlertOptions = params.appleCriticalAlertOptions
        // Keeps the default empty meta arrays when the params give none.
        params.metaArrays?.let { allMetaArrays = it }
    }

    /** A pending message to be sent at the time of [params]. */
    internal constructor(
        context: SendbirdContext,
        channelManager: ChannelManager,
        channel: BaseChannel,
        params: ScheduledFileMessageCreateParams
    ) : super(
        context, channelManager, channel, ThreadUtils.generateRequestId(), System.currentTimeMillis(),
        Sender.toSender(context.currentUser, channel.currentUserRole), SendingStatus.PENDING
    ) {
        fileInfo = UploadedFileInfo(context, pendingFileJson(params.fileUrl ?: params.file?.path ?: "", params.fileName, params.mimeType, params.fileSize))
        data = params.data ?: ""
        customType = params.customType ?: ""
        // This constructor sets neither fileMessageCreateParams nor the mention or reply fields;
        // the schedule time and the params are kept in scheduledInfo.
        scheduledInfo = ScheduledInfo(0L, params.scheduledAt, params)
    }

    /** A pending copy of [originalMessage] to send in [targetChannel]. */
    internal constructor(
        context: SendbirdContext,
        channelManager: ChannelManager,
        targetChannel: BaseChannel,
        originalMessage: FileMessage
    ) : super(
        context, channelManager, targetChannel, ThreadUtils.generateRequestId(), System.currentTimeMillis(),
        Sender.toSender(context.currentUser, targetChannel.currentUserRole), SendingStatus.PENDING, originalMessage
    ) {
        // Builds a separate UploadedFileInfo from the original's JSON, so the copy does not share
        // the original's instance.
        fileInfo = UploadedFileInfo(context, originalMessage.fileInfo.toJson())
        // Reuses the original's stored upload result when it has one, and otherwise derives it
        // from the original's file info.
        uploadableFileUrlInfo = originalMessage.uploadableFileUrlInfo ?: originalMessage.fileInfo.toUploadableFileUrlInfo()
    }

    /** A copy made through this message's JSON. */
    override fun copy(): FileMessage = FileMessage(context, channelManager, toJson()).also {
        // These fields are assigned again after the JSON round trip; toJson does not write
        // uploadableFileUrlInfo or the extras, so without this the copy would lose them.
        it.sendingStatus = sendingStatus
        it.fileMessageCreateParams = fileMessageCreateParams
        it.uploadableFileUrlInfo = uploadableFileUrlInfo
        it._extras.putAll(_extras)
    }

    override fun toJson(): JsonObject = super.toJson().apply {
        addProperty("type", TargetType.FILE.value)
        add("file", fileInfo.toJson())
        // Params that Gson cannot serialize are left out instead of failing the whole JSON.
        fileMessageCreateParams?.let { params ->
            runCatching { GsonProvider.gson.toJsonTree(params) }.getOrNull()?.let { add("params", it) }
        }
    }

    override fun toString(): String = "FileMessage(url='$plainUrl', name='$name', type='$type', size=$size), super:${super.toString()}"

    private companion object {
        /**
         * Builds the minimal file JSON a pending message needs; a null name or type leaves that
         * key out and a null size becomes 0, so (path, null, null, null) gives only url plus
         * file_size 0.
         */
        fun pendingFileJson(url: String, name: String?, type: String?, size: Int?): JsonObject = JsonObject().apply {
            addProperty("url", url)
            name?.let { addProperty("file_name", it) }
            type?.let { addProperty("file_type", it) }
            addProperty("file_size", size ?: 0)
        }
    }
}
