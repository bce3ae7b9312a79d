package app.message

import app.broadcast.ChannelManager
import app.channel.BaseChannel
import app.channel.ChannelType
import app.channel.GroupChannel
import app.chatmain.SendbirdContext
import app.json.getAsJsonObjectList
import app.json.getAsStringList
import app.json.getBooleanOrDefault
import app.json.getIntOrDefault
import app.json.getJsonObjectOrNull
import app.json.getLongOrDefault
import app.json.getStringOrDefault
import app.json.getStringOrNull
import app.lifecycle.decodePayload
import app.lifecycle.encodePayload
import app.message.payload.MessagePayloadFilter
import app.user.Role
import app.user.Sender
import app.user.User
import chat.init.SendbirdChat
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sendbird.android.params.BaseMessageCreateParams
import poll.Poll
import scheduled.ScheduledInfo

/**
 * A message of a channel, as the server sends it or as the client makes it while it is pending:
 * its ids, channel, sender, text, data, custom type, mentions, meta arrays and sending status.
 * [UserMessage], [FileMessage], [AdminMessage] and [MessageKind] add what their kind has.
 */
abstract class BaseMessage {
    internal val context: SendbirdContext
    internal val channelManager: ChannelManager

    /** The id the client gave the message when it sent it; empty for others' messages. */
    internal var ownRequestId: String = ""

    open val requestId: String get() = ownRequestId

    var messageId: Long = 0L
        internal set
    var channelUrl: String = ""
        internal set
    var channelType: ChannelType = ChannelType.GROUP
        internal set
    var createdAt: Long = 0L
        internal set
    var updatedAt: Long = 0L
        internal set

    /** Pending while it is being sent, then succeeded, failed or canceled. */
    var sendingStatus: SendingStatus = SendingStatus.NONE
        internal set

    /** The sender as the server or the client gave it. */
    @Suppress("PropertyName")
    internal var _sender: Sender? = null

    /** The sender, with the newest details of the member when the channel has them. */
    val sender: Sender? get() = _sender

    /** The text of the message. */
    var message: String = ""
        internal set
    var data: String = ""
        internal set
    var customType: String = ""
        internal set
    var mentionType: SyncTarget = SyncTarget.USERS
        internal set
    var mentionedUsers: List<User> = emptyList()
        internal set
    val mentionedUserIds: List<String> get() = mentionedUsers.map { it.userId }
    var allMetaArrays: List<MessageMetaArray> = emptyList()
        internal set
    val metaArrays: List<MessageMetaArray> get() = allMetaArrays

    /** Sets the values of the meta array [key], adding the array when the message has none. */
    @Synchronized
    internal fun setMetaArray(key: String, values: List<String>) {
        allMetaArrays = allMetaArrays.filter { it.key != key } + MessageMetaArray(key, values)
    }

    /** Adds an empty meta array [key] unless the message has one. */
    @Synchronized
    internal fun addMetaArray(key: String) {
        if (allMetaArrays.none { it.key == key }) allMetaArrays = allMetaArrays + MessageMetaArray(key)
    }

    /** Removes the meta array [key]. */
    @Synchronized
    internal fun removeMetaArrayByKey(key: String) {
        allMetaArrays = allMetaArrays.filter { it.key != key }
    }
    var parentMessageId: Long = 0L
        internal set
    var appleCriticalAlertOptions: AppleCriticalAlertOptions? = null
        internal set
    var isReplyToChannel: Boolean = false
        internal set

    /** The message this one replies to, once it is known. */
    var parentMessage: BaseMessage? = null
        internal set

    /** Takes [parent] as the message replied to when its id matches; true when it did. */
    internal fun applyParentMessage(parent: BaseMessage): Boolean {
        if (parent.messageId != parentMessageId) return false
        parentMessage = parent
        return true
    }

    /** The error of the last failed send, or 0. */
    var errorCode: Int = 0
        internal set

    /** Same value as [errorCode], under the name the send and cache code uses. */
    @Suppress("PropertyName")
    internal var _errorCode: Int
        get() = errorCode
        set(value) {
            errorCode = value
        }

    /** A silent message changes neither the unread count nor the last message. */
    var isSilent: Boolean = false
        internal set

    /** Whether this message becomes the channel's last message whatever its time. */
    internal var forceUpdateLastMessage: Boolean = false

    var notificationMessageStatus: NotificationMessageStatus = NotificationMessageStatus.NONE
        internal set

    open var poll: Poll? = null

    internal var scheduledInfo: ScheduledInfo? = null

    /** Values that the client keeps beside the message. */
    @Suppress("PropertyName")
    internal val _extras: MutableMap<String, Any?> = mutableMapOf()

    /** Set while the message waits to be sent again once the connection is back. */
    internal var isAutoResendRegistered: Boolean = false

    /** Same flag as [isAutoResendRegistered], under the name the cache code uses. */
    internal var autoResendRegistered: Boolean
        @JvmName("getAutoResendRegisteredAlias") get() = isAutoResendRegistered
        @JvmName("setAutoResendRegisteredAlias")
        set(value) {
            isAutoResendRegistered = value
        }

    /** The params the pending message was made with; null once the server has it. */
    internal open val messageCreateParams: BaseMessageCreateParams? get() = null

    /** The message from the server or the cache in [obj]. */
    internal constructor(context: SendbirdContext, channelManager: ChannelManager, obj: JsonObject) {
        this.context = context
        this.channelManager = channelManager
        ownRequestId = obj.getStringOrNull("req_id") ?: obj.getStringOrDefault("request_id", "")
        messageId = obj.getLongOrDefault("msg_id", obj.getLongOrDefault("message_id", 0L))
        channelUrl = obj.getStringOrDefault("channel_url", "")
        channelType = ChannelType.from(obj.getStringOrDefault("channel_type", ChannelType.GROUP.value))
        createdAt = obj.getLongOrDefault("created_at", obj.getLongOrDefault("ts", 0L))
        updatedAt = obj.getLongOrDefault("updated_at", 0L)
        sendingStatus = obj.getStringOrNull("sending_status")?.let { SendingStatus.from(it) }
            ?: if (messageId > 0) SendingStatus.SUCCEEDED else SendingStatus.NONE
        _sender = obj.getJsonObjectOrNull("user")?.let { Sender(context, it) }
        message = obj.getStringOrDefault("message", "")
        data = obj.getStringOrDefault("data", "")
        customType = obj.getStringOrDefault("custom_type", "")
        mentionType = SyncTarget.from(obj.getStringOrNull("mention_type"))
        mentionedUsers = obj.getAsJsonObjectList("mentioned_users", emptyList()).map { User(context, it) }
        allMetaArrays = obj.getAsJsonObjectList("sorted_metaarray", emptyList()).mapNotNull { json ->
            json.getStringOrNull("key")?.let { MessageMetaArray(it, json.getAsStringList("value", emptyList())) }
        }
        parentMessageId = obj.getLongOrDefault("parent_message_id", 0L)
        isReplyToChannel = obj.getBooleanOrDefault("is_reply_to_channel", false)
        appleCriticalAlertOptions = obj.getJsonObjectOrNull("apple_critical_alert_options")?.let { AppleCriticalAlertOptions.create(it) }
        errorCode = obj.getIntOrDefault("error_code", 0)
        isSilent = obj.getBooleanOrDefault("silent", false)
        forceUpdateLastMessage = obj.getBooleanOrDefault("force_update_last_message", false)
        notificationMessageStatus = NotificationMessageStatus.from(obj.getStringOrNull("notification_message_status"))
        isAutoResendRegistered = obj.getBooleanOrDefault("auto_resend_registered", false)
    }

    /** A pending message that the current user sends in [channel]. */
    internal constructor(
        context: SendbirdContext,
        channelManager: ChannelManager,
        channel: BaseChannel,
        requestId: String,
        createdAt: Long,
        sender: Sender?,
        sendingStatus: SendingStatus,
    ) {
        this.context = context
        this.channelManager = channelManager
        this.ownRequestId = requestId
        this.channelUrl = channel.url
        this.channelType = channel.channelType
        this.createdAt = createdAt
        this._sender = sender
        this.sendingStatus = sendingStatus
    }

    /** A pending copy of [originalMessage] that the current user sends in [channel]. */
    internal constructor(
        context: SendbirdContext,
        channelManager: ChannelManager,
        channel: BaseChannel,
        requestId: String,
        createdAt: Long,
        sender: Sender?,
        sendingStatus: SendingStatus,
        originalMessage: BaseMessage,
    ) : this(context, channelManager, channel, requestId, createdAt, sender, sendingStatus) {
        this.message = originalMessage.message
        this.data = originalMessage.data
        this.customType = originalMessage.customType
        this.mentionType = originalMessage.mentionType
        this.mentionedUsers = originalMessage.mentionedUsers.toList()
        this.allMetaArrays = originalMessage.allMetaArrays.toList()
        this.appleCriticalAlertOptions = originalMessage.appleCriticalAlertOptions
    }

    /** Whether [message] mentions the current user and was sent by someone else. */
    val isMentionedFromSomeoneToMe: Boolean
        get() {
            val me = context.currentUser ?: return false
            if (_sender?.userId == me.userId) return false
            return mentionType == SyncTarget.CHANNEL || mentionedUserIds.contains(me.userId)
        }

    /** Whether the message may be sent again: it failed for a reason that a resend can fix. */
    val isResendable: Boolean
        get() = sendingStatus == SendingStatus.FAILED && errorCode in app.message2.AutoResender.AUTO_RESENDABLE_ERROR_CODES

    internal val isAutoResendable: Boolean
        get() = errorCode in app.message2.AutoResender.AUTO_RESENDABLE_ERROR_CODES

    /** Takes the current user as sender, with [role] in the channel. */
    internal fun setSenderAsCurrentUser(role: Role) {
        Sender.toSender(context.currentUser, role)?.let { _sender = it }
    }

    /** Whether this message is newer than the channel's last message. */
    internal fun isLatestMessageOf(channel: GroupChannel): Boolean =
        (channel.lastMessage?.createdAt ?: Long.MIN_VALUE) < createdAt

    /** Whether this message is a newer version of the channel's last message. */
    internal fun isUpdateOfLastMessage(channel: GroupChannel): Boolean {
        val last = channel.lastMessage ?: return false
        return last.messageId == messageId && last.updatedAt < updatedAt
    }

    /** Takes the poll [poll] when it is this message's; true when it did. */
    internal open fun applyPoll(poll: Poll): Boolean {
        val current = this.poll ?: return false
        if (current.id != poll.id) return false
        this.poll = poll
        return true
    }

    /** The reactions by key, each with the users who reacted. */
    val reactions: MutableMap<String, MutableSet<String>> = mutableMapOf()

    /** The replies in this message's thread. */
    var threadReplyCount: Int = 0
        internal set

    /** Takes the reaction [event] when it is this message's; true when it changed. */
    internal fun applyReactionEvent(event: ReactionEventPayload): Boolean {
        if (event.messageId != messageId) return false
        val users = reactions.getOrPut(event.key) { mutableSetOf() }
        val changed = if (event.isAdded) users.add(event.userId) else users.remove(event.userId)
        if (users.isEmpty()) reactions.remove(event.key)
        return changed
    }

    /** Takes the thread [event] when it is about this message; true when it did. */
    internal fun applyThreadInfoUpdateEvent(event: ThreadInfoUpdateEvent): Boolean {
        if (event.targetMessageId != messageId) return false
        threadReplyCount = event.replyCount
        return true
    }

    /** Drops what [filter] leaves out of this message. */
    internal fun filterMessagePayload(filter: MessagePayloadFilter) {
        if (!filter.includeMetaArray) allMetaArrays = emptyList()
    }

    open fun toJson(): JsonObject = JsonObject().apply {
        addProperty("req_id", ownRequestId)
        addProperty("msg_id", messageId)
        addProperty("message_id", messageId)
        addProperty("channel_url", channelUrl)
        addProperty("channel_type", channelType.value)
        addProperty("created_at", createdAt)
        addProperty("updated_at", updatedAt)
        addProperty("sending_status", sendingStatus.value)
        _sender?.let { add("user", it.toJson()) }
        addProperty("message", message)
        addProperty("data", data)
        addProperty("custom_type", customType)
        addProperty("mention_type", mentionType.value)
        add("mentioned_users", JsonArray().also { a -> mentionedUsers.forEach { a.add(it.toJson()) } })
        add("sorted_metaarray", JsonArray().also { a -> allMetaArrays.forEach { a.add(it.toJson()) } })
        addProperty("parent_message_id", parentMessageId)
        addProperty("is_reply_to_channel", isReplyToChannel)
        appleCriticalAlertOptions?.let { add("apple_critical_alert_options", it.toJson()) }
        addProperty("error_code", errorCode)
        addProperty("silent", isSilent)
        addProperty("force_update_last_message", forceUpdateLastMessage)
        addProperty("notification_message_status", notificationMessageStatus.value)
        addProperty("auto_resend_registered", isAutoResendRegistered)
    }

    /** This message as bytes, which [buildFromSerializedData] reads back. */
    fun serialize(): ByteArray = toJson().encodePayload()

    internal open fun summarizedToString(): String =
        "${javaClass.simpleName}(requestId='$requestId', messageId=$messageId, sendingStatus=$sendingStatus, createdAt=$createdAt)"

    override fun toString(): String = "${javaClass.simpleName}(requestId='$requestId', messageId=$messageId, " +
        "channelUrl='$channelUrl', createdAt=$createdAt, updatedAt=$updatedAt, sendingStatus=$sendingStatus, " +
        "sender=$_sender, message='$message', data='$data', customType='$customType', parentMessageId=$parentMessageId)"

    /** Messages are the same when they have the same id, or, while pending, the same request id. */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BaseMessage) return false
        return if (messageId > 0 || other.messageId > 0) messageId == other.messageId && channelUrl == other.channelUrl
        else requestId == other.requestId
    }

    override fun hashCode(): Int = if (messageId > 0) messageId.hashCode() else requestId.hashCode()

    companion object {
        /** Whether [user] sent [message]. */
        @JvmStatic
        fun belongsTo(message: BaseMessage?, user: User?): Boolean =
            message != null && user != null && message._sender?.userId == user.userId

        /** A copy of [message] made through its JSON, or null. */
        @JvmStatic
        fun clone(message: BaseMessage?): BaseMessage? = message?.let {
            MessageFactory.createMessage(it.context, it.channelManager, it.toJson(), it.channelUrl, it.channelType)
                ?.also { copy -> copy.sendingStatus = it.sendingStatus; copy._extras.putAll(it._extras) }
        }

        /** The message that [serialize] wrote, or null when the bytes cannot be read. */
        @JvmStatic
        fun buildFromSerializedData(data: ByteArray?): BaseMessage? {
            val json = data?.decodePayload(true) ?: return null
            val main = SendbirdChat.sendbirdChatMainOrNull ?: return null
            val channelType = ChannelType.from(json.getStringOrDefault("channel_type", ChannelType.GROUP.value))
            return MessageFactory.createMessage(
                main.context, main.channelManager, json, json.getStringOrDefault("channel_url", ""), channelType
            )?.also { message ->
                json.getStringOrNull("sending_status")?.let { message.sendingStatus = SendingStatus.from(it) }
            }
        }
    }
}

/** A copy of this message, of the same type, made through its JSON; null when it cannot be built. */
@Suppress("UNCHECKED_CAST")
internal fun <T : BaseMessage> T.copy(): T? = BaseMessage.clone(this) as? T
