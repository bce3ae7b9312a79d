/*
 * Represents a message that carries several files, kept as an ordered list of UploadedFileInfo. It
 * is built from server or cache JSON, from create params while pending, or as a pending copy of
 * another such message. toJson writes the list under "files", which the JSON constructor reads
 * back. The create params are not written, so copy carries them and the extras over by hand.
 */
package app.message

import app.broadcast.ChannelManager
import app.channel.BaseChannel
import app.channel.TargetType
import app.chatmain.SendbirdContext
import app.json.ThreadUtils
import app.json.getAsJsonObjectList
import app.user.Sender
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sendbird.android.params.MultipleFilesMessageCreateParams

/**
 * A message of several files, each with its URL, name, type and size.
 */
class MessageKind : AbstractMessage {
    var files: List<UploadedFileInfo> = emptyList()
        private set

    /** The params the pending message was made with. */
    internal var multipleFilesMessageCreateParams: MultipleFilesMessageCreateParams? = null

    /**
     * Same rule as for single files: null once the status is NONE, SUCCEEDED or SCHEDULED.
     */
    override val messageCreateParams: MultipleFilesMessageCreateParams?
        get() = if (sendingStatus.isFromServer) null else multipleFilesMessageCreateParams

    internal constructor(context: SendbirdContext, channelManager: ChannelManager, obj: JsonObject) :
        super(context, channelManager, obj) {
        // A missing "files" array gives an empty list, and the params stay null after loading from
        // JSON.
        files = obj.getAsJsonObjectList("files", emptyList()).map { UploadedFileInfo(context, it) }
    }

    /** A pending message that sends the files of [params] in [channel]. */
    internal constructor(
        context: SendbirdContext,
        channelManager: ChannelManager,
        channel: BaseChannel,
        params: MultipleFilesMessageCreateParams
    ) : super(
        context, channelManager, channel, ThreadUtils.generateRequestId(), System.currentTimeMillis(),
        Sender.toSender(context.currentUser, channel.currentUserRole), SendingStatus.PENDING
    ) {
        multipleFilesMessageCreateParams = params
        // Turns each uploadable entry into file JSON in the same order: the URL is the remote URL,
        // else the local file's path, else empty; name and type are added only when set; a null
        // size becomes 0.
        files = params.uploadableFileInfoList.map { info ->
            UploadedFileInfo(context, JsonObject().apply {
                addProperty("url", info.fileUrl ?: info.file?.path ?: "")
                info.fileName?.let { addProperty("file_name", it) }
                info.fileType?.let { addProperty("file_type", it) }
                addProperty("file_size", info.fileSize ?: 0)
            })
        }
        data = params.data ?: ""
        customType = params.customType ?: ""
        mentionType = params.mentionType
        parentMessageId = params.parentMessageId
        isReplyToChannel = params.replyToChannel
    }

    /** A pending copy of [originalMessage] to send in [targetChannel]. */
    internal constructor(
        context: SendbirdContext,
        channelManager: ChannelManager,
        targetChannel: BaseChannel,
        originalMessage: MessageKind
    ) : super(
        context, channelManager, targetChannel, ThreadUtils.generateRequestId(), System.currentTimeMillis(),
        Sender.toSender(context.currentUser, targetChannel.currentUserRole), SendingStatus.PENDING, originalMessage
    ) {
        // Each file is rebuilt from its JSON, so the copy holds new UploadedFileInfo instances.
        files = originalMessage.files.map { UploadedFileInfo(context, it.toJson()) }
    }

    /** A copy made through this message's JSON. */
    override fun copy(): MessageKind = MessageKind(context, channelManager, toJson()).also {
        it.sendingStatus = sendingStatus
        it.multipleFilesMessageCreateParams = multipleFilesMessageCreateParams
        it._extras.putAll(_extras)
    }

    override fun toJson(): JsonObject = super.toJson().apply {
        addProperty("type", TargetType.FILE.value)
        // The type stays FILE, as for a single file; this flag, set to true, is the only extra
        // marker written.
        addProperty("is_multiple_files_message", true)
        add("files", JsonArray().also { a -> files.forEach { a.add(it.toJson()) } })
    }
}
