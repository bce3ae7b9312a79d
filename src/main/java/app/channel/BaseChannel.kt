package app.channel

import java.util.concurrent.CountDownLatch
import com.sendbird.android.exception.SendbirdNotSupportedException
import com.sendbird.android.exception.SendbirdException
import app.message.MessageKind
import app.broadcast.ChannelManager
import app.callback.CompletionHandler
import app.callback.MessageListHandler2
import app.callback.MessageResultHandler
import app.callback.MessageSendHandler
import app.chatmain.SendbirdContext
import app.json.Either
import app.json.getBooleanOrDefault
import app.json.getJsonObjectOrNull
import app.json.getLongOrDefault
import app.json.getStringOrDefault
import app.json.getStringOrNull
import app.lifecycle.decodePayload
import app.lifecycle.encodePayload
import app.message.BaseMessage
import app.message.FileMessage
import app.message.MessageFactory
import app.message.UserMessage
import app.message2.MessageManager
import app.user.Role
import com.google.gson.JsonObject
import com.sendbird.android.params.FileMessageCreateParams
import com.sendbird.android.params.UserMessageCreateParams
import com.sendbird.android.params.UserMessageUpdateParams
import params.MessageListParams
import params.MessageListParams2

/**
 * A chat channel as the server describes it: its url, name, cover and data, and the calls that
 * send, edit, delete and list its messages. [GroupChannel], [OpenChannel] and [FeedChannel] add what
 * their kind has.
 */
abstract class BaseChannel internal constructor(
    internal val context: SendbirdContext,
    internal val messageManager: MessageManager,
    internal val channelManager: ChannelManager,
    obj: JsonObject
) {
    open var url: String = ""
        protected set
    open var name: String = ""
        protected set
    open var createdAt: Long = 0L
        protected set
    var coverUrl: String = ""
        protected set
    var data: String = ""
        protected set
    var customType: String = ""
        protected set
    var isFrozen: Boolean = false
        internal set
    var isEphemeral: Boolean = false
        internal set

    /** The last pinned message the server gave, if any. */
    var lastPinnedMessage: BaseMessage? = null
        internal set

    /** The row of this channel in the local cache. */
    @Suppress("PropertyName")
    internal var _dbRowId: Long = 0L

    /** The channel metadata (key to value) last received with the channel. */
    internal val cachedMetaData: MutableMap<String, String> = mutableMapOf()

    /** Set when this copy came from a payload that may be older than the server's (e.g. the cache). */
    internal var isDirty: Boolean = false

    /** When a message collection of this channel was last opened; caches evict the oldest first. */
    internal var messageCollectionLastAccessedAt: Long = 0L

    abstract val channelType: ChannelType

    /** The current user's role in this channel. */
    open val currentUserRole: Role get() = Role.NONE

    val isGroupChannel: Boolean get() = channelType == ChannelType.GROUP
    val isOpenChannel: Boolean get() = channelType == ChannelType.OPEN
    val isFeedChannel: Boolean get() = channelType == ChannelType.FEED

    /** Whether this channel's messages go to the local cache. */
    internal open val isMessageCacheSupported: Boolean
        get() = context.useLocalCache && !isOpenChannel && !isEphemeral

    /** Whether messages read from the local cache take their sender from the user table. */
    internal val shouldSenderJoinUserTable: Boolean
        get() = isMessageCacheSupported

    /** Whether this channel goes to the local cache. */
    internal open val isChannelCacheSupported: Boolean
        get() = !isOpenChannel

    /** Takes the values that [obj] holds; each subclass calls it once its own fields exist. */
    open fun update(obj: JsonObject) {
        url = obj.getStringOrDefault("channel_url", url)
        name = obj.getStringOrDefault("name", name)
        createdAt = obj.getLongOrDefault("created_at", createdAt)
        coverUrl = obj.getStringOrDefault("cover_url", coverUrl)
        data = obj.getStringOrDefault("data", data)
        customType = obj.getStringOrDefault("custom_type", customType)
        isFrozen = obj.getBooleanOrDefault("freeze", isFrozen)
        isEphemeral = obj.getBooleanOrDefault("is_ephemeral", isEphemeral)
        obj.getJsonObjectOrNull("last_pinned_message")?.let {
            lastPinnedMessage = MessageFactory.createMessage(context, channelManager, it, url, channelType)
        }
        obj.getJsonObjectOrNull("metadata")?.let { metadata ->
            synchronized(cachedMetaData) {
                metadata.entrySet().forEach { (key, value) ->
                    if (value.isJsonPrimitive) cachedMetaData[key] = value.asString
                }
            }
        }
    }

    /** Writes this channel's values into [obj]. */
    open fun toJson(obj: JsonObject): JsonObject = obj.apply {
        addProperty("channel_url", url)
        addProperty("name", name)
        addProperty("created_at", createdAt)
        addProperty("cover_url", coverUrl)
        addProperty("data", data)
        addProperty("custom_type", customType)
        addProperty("freeze", isFrozen)
        synchronized(cachedMetaData) {
            if (cachedMetaData.isNotEmpty()) add("metadata", JsonObject().also { m -> cachedMetaData.forEach { (k, v) -> m.addProperty(k, v) } })
        }
        addProperty("is_ephemeral", isEphemeral)
        addProperty("channel_type", channelType.value)
        lastPinnedMessage?.let { add("last_pinned_message", it.toJson()) }
    }

    fun toJson(): JsonObject = toJson(JsonObject())

    /** This channel as bytes, which [buildFromSerializedData] reads back. */
    fun serialize(): ByteArray = toJson().encodePayload()

    /**
     * Takes [message] as the last pinned message when it is the same message and newer; true when
     * it did.
     */
    internal fun updateLastPinnedMessage(message: BaseMessage): Boolean {
        val current = lastPinnedMessage ?: return false
        if (current.messageId != message.messageId || current.updatedAt > message.updatedAt) return false
        lastPinnedMessage = message
        return true
    }

    /**
     * Sends [message] again and waits for the result: the sent (or failed) message and the error,
     * if any. A message kind that cannot be resent here gives no message and an error.
     */
    internal fun resendBaseMessageBlocking(message: BaseMessage): Pair<BaseMessage?, SendbirdException?> {
        val latch = CountDownLatch(1)
        var result: Pair<BaseMessage?, SendbirdException?> = null to null
        val done = { m: BaseMessage?, e: SendbirdException? ->
            result = m to e
            latch.countDown()
        }
        when (message) {
            is UserMessage -> messageManager.resendUserMessage(this, message) { m, e -> done(m, e) }
            is FileMessage -> messageManager.resendFileMessage(this, message, null) { m, e -> done(m, e) }
            is MessageKind -> {
                val group = this as? GroupChannel
                    ?: return null to SendbirdNotSupportedException("Multiple files messages are sent in group channels only.")
                messageManager.resendMultipleFilesMessage(group, message, null) { m, e -> done(m, e) }
            }
            else -> return null to SendbirdNotSupportedException("${message.javaClass.simpleName} cannot be resent.")
        }
        latch.await()
        return result
    }

    /** Sends a text message; the pending message comes back at once and [handler] hears the result. */
    fun sendUserMessage(params: UserMessageCreateParams, handler: MessageResultHandler?): UserMessage =
        messageManager.sendUserMessage(this, params, handler)

    /** Sends a text message of [text]. */
    fun sendUserMessage(text: String, handler: MessageResultHandler?): UserMessage =
        sendUserMessage(UserMessageCreateParams(text), handler)

    /** Uploads and sends a file message; the pending message comes back at once. */
    fun sendFileMessage(params: FileMessageCreateParams, handler: MessageSendHandler?): FileMessage? =
        messageManager.sendFileMessage(this, params, handler)

    fun updateUserMessage(messageId: Long, params: UserMessageUpdateParams, handler: MessageResultHandler?) =
        messageManager.updateUserMessage(this, messageId, params, handler)

    fun deleteMessage(message: BaseMessage, handler: CompletionHandler?) =
        messageManager.deleteMessage(this, message.messageId, null, handler)

    fun translateUserMessage(userMessage: UserMessage, targetLanguages: List<String>, handler: MessageResultHandler?) =
        messageManager.translateUserMessage(this, userMessage, targetLanguages, handler)

    fun resendMessage(message: UserMessage, handler: MessageResultHandler?): UserMessage =
        messageManager.resendUserMessage(this, message, handler)

    /**
     * The messages around [timestamp] that [params] asks for: previousResultSize before it,
     * nextResultSize after it.
     */
    fun getMessagesByTimestamp(timestamp: Long, params: MessageListParams, handler: MessageListHandler2?) =
        messageManager.getMessages(this, Either.Right(timestamp), params.toMessageListParams2(), handler)

    fun getMessagesByMessageId(messageId: Long, params: MessageListParams, handler: MessageListHandler2?) =
        messageManager.getMessages(this, Either.Left(messageId), params.toMessageListParams2(), handler)

    private fun MessageListParams.toMessageListParams2(): MessageListParams2 = this as? MessageListParams2
        ?: MessageListParams2(
            previousResultSize, nextResultSize, messageTypeFilter, customTypes, senderUserIds,
            inclusive, reverse, messagePayloadFilter, app.message.ReplyType.NONE
        )

    open fun summarizedToString(): String = "${javaClass.simpleName}(url='$url', name='$name', channelType=$channelType)"

    override fun toString(): String = "${javaClass.simpleName}(url='$url', name='$name', createdAt=$createdAt, " +
        "coverUrl='$coverUrl', data='$data', customType='$customType', isFrozen=$isFrozen, isEphemeral=$isEphemeral)"

    override fun equals(other: Any?): Boolean =
        other is BaseChannel && other.channelType == channelType && other.url == url

    override fun hashCode(): Int = url.hashCode()

    companion object {
        /** The channel that [serialize] wrote, or null when the bytes cannot be read. */
        @JvmStatic
        fun buildFromSerializedData(data: ByteArray?): BaseChannel? = createInstanceFromSerializedData(data)

        @JvmStatic
        internal fun createInstanceFromSerializedData(data: ByteArray?): BaseChannel? {
            val json = data?.decodePayload(true) ?: return null
            val main = chat.init.SendbirdChat.sendbirdChatMainOrNull ?: return null
            val type = ChannelType.from(json.getStringOrNull("channel_type") ?: ChannelType.GROUP.value)
            return main.channelManager.createChannelInstance(type, json)
        }
    }
}
