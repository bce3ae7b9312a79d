package app.channel

import app.groupchannel.request.GetMyMutedInfoRequest
import app.broadcast.MutedInfo
import app.user.MuteState
import app.callback.ChannelCreateHandler
import app.callback.ChannelResultHandler
import app.callback.CompletionHandler
import app.broadcast.ChannelManager
import app.json.Response
import app.json.getBooleanOrDefault
import app.json.getIntOrNull
import app.json.getJsonArrayOrNull
import app.json.runOnThreadOption
import app.json.toJsonArray
import app.json.toJsonObjectOrNull
import app.user.Member
import app.user.MemberState
import app.message2.MessageChunk
import app.channel.query.ChannelOrder
import chat.init.PaginationOrder
import apiclient.ResultCallback
import com.google.gson.JsonObject
import com.sendbird.android.exception.SendbirdException
import java.util.concurrent.Callable
import app.chatmain.SendbirdContext
import app.command.MarkAsReadCommand
import app.command.ReadEvent
import app.command.TypingEndCommand
import app.command.TypingStartCommand
import app.errors.ErrorCodes
import app.groupchannel.request.CreateGroupChannelRequest
import app.json.Milliseconds
import app.json.getBooleanOrNull
import app.json.getJsonObjectOrNull
import app.json.getLongOrNull
import app.json.getStringOrNull
import app.json.submitIfEnabled
import app.message.BaseMessage
import app.message.MessageFactory
import app.message2.MessageManager
import app.user.Role
import app.user.User
import chat.init.SendbirdChat
import com.sendbird.android.exception.SendbirdInvalidArgumentsException
import logging.Logger
import params.GroupChannelCreateParams

/**
 * A channel of invited or joined members, such as the one of a ride's driver and rider: its
 * members, their read and typing state, the last message and the current user's unread counts.
 */
class GroupChannel internal constructor(
    context: SendbirdContext,
    channelManager: ChannelManager,
    messageManager: MessageManager,
    obj: JsonObject
) : BaseChannel(context, messageManager, channelManager, obj) {

    /** The members by user id. */
    internal val memberMap = mutableMapOf<String, Member>()

    val members: List<Member> get() = synchronized(memberMap) { memberMap.values.toList() }

    /**
     * This can exceed members.size when the server reports a count larger than the member list it
     * sent.
     */
    var memberCount = 0
    var joinedMemberCount = 0

    @Suppress("PropertyName")
    internal var _url: String = ""

    @Suppress("PropertyName")
    internal var _name: String = ""

    @Suppress("PropertyName")
    internal var _createdAt: Milliseconds = Milliseconds(0L)

    override var url: String
        get() = _url
        protected set(value) { _url = value }

    override var name: String
        get() = _name
        protected set(value) { _name = value }

    override var createdAt: Long
        get() = _createdAt.value
        protected set(value) { _createdAt = Milliseconds(value) }

    override val channelType: ChannelType get() = ChannelType.GROUP

    var lastMessage: BaseMessage? = null
        internal set
    var unreadMessageCount: Int = 0
        internal set
    var unreadMentionCount: Int = 0
        internal set
    var myMemberState: MemberState = MemberState.NONE
        internal set
    var myRole: Role = Role.NONE
        internal set
    var myLastRead: Long = 0L
        internal set
    var invitedAt: Long = 0L
        internal set
    var joinedAt: Long = 0L
        internal set
    var isSuper: Boolean = false
        internal set
    var isBroadcast: Boolean = false
        internal set
    var isPublic: Boolean = false
        internal set
    var isDistinct: Boolean = false
        internal set
    var isDiscoverable: Boolean = false
        internal set
    var isExclusive: Boolean = false
        internal set
    var isChatNotification: Boolean = false
        internal set
    var isTemplateLabelEnabled: Boolean = false
        internal set
    var hasAiBot: Boolean = false
        internal set
    var hiddenState: HiddenState = HiddenState.UNHIDDEN
        internal set
    val isHidden: Boolean get() = hiddenState != HiddenState.UNHIDDEN

    /** Messages created before this time are not shown to the current user. */
    var messageOffsetTimestamp: Long = 0L
        internal set

    /** Set when an event changed the channel since it was last saved. */
    internal var hasBeenUpdated: Boolean = false

    /** Whether a bot is among the members. */
    var hasBot: Boolean = false
        internal set

    private var memberCountUpdatedAt = 0L

    /**
     * Takes the member counts of [data] (member_count, joined_member_count) unless counts newer
     * than [ts] were already taken; true when it did.
     */
    internal fun setMemberCount(data: JsonObject, ts: Long): Boolean {
        if (ts < memberCountUpdatedAt) return false
        memberCountUpdatedAt = ts
        data.getIntOrNull("member_count")?.let { memberCount = it }
        data.getIntOrNull("joined_member_count")?.let { joinedMemberCount = it }
        return true
    }

    /** Whether the current user has read the channel up to [ts] or later. */
    internal fun hasReadBeyondTs(ts: Long): Boolean = myLastRead >= ts

    /** Whether the current user is muted in this channel. */
    var myMutedState: MuteState = MuteState.UNMUTED
        internal set

    /** Records that [user] was muted or unmuted here. */
    internal fun updateMutedState(user: User, muted: Boolean) {
        getMember(user.userId)?.isMuted = muted
        if (user.userId == context.currentUser?.userId) {
            myMutedState = if (muted) MuteState.MUTED else MuteState.UNMUTED
        }
    }

    /** Asks the server whether the current user is muted here; waits for the answer. */
    @Throws(SendbirdException::class)
    internal fun getMyMutedInfoBlocking(): MutedInfo {
        val response = context.requestQueue.send(GetMyMutedInfoRequest(url, context.currentUser)).get()
        return when (response) {
            is Response.Success -> MutedInfo(response.value).also {
                myMutedState = if (it.isMuted) MuteState.MUTED else MuteState.UNMUTED
            }
            is Response.Failure -> throw response.e
        }
    }

    /** The range of this channel's messages held in the local cache; null when none is. */
    @Volatile
    internal var messageChunk: MessageChunk? = null
        private set

    /**
     * Merges [chunk] into the cached range. The first chunk is taken as it is; a chunk that does
     * not touch the current range is refused. Returns true when the range changed.
     */
    @Synchronized
    internal fun updateMessageChunk(chunk: MessageChunk?): Boolean {
        chunk ?: return false
        val current = messageChunk
        if (current == null) {
            messageChunk = chunk.copy()
            return true
        }
        val before = current.copy()
        return current.merge(chunk) && current != before
    }

    /** Merges each of [chunks] into the cached range; true when the range changed. */
    internal fun updateMessageChunk(chunks: List<MessageChunk>): Boolean =
        chunks.fold(false) { changed, chunk -> updateMessageChunk(chunk) || changed }

    /** Replaces the cached range with [chunk], or drops it. */
    @Synchronized
    internal fun resetMessageChunk(chunk: MessageChunk? = null) {
        messageChunk = chunk?.copy()
    }

    /**
     * Compares this channel with a list cursor under [order]: negative when this channel sorts
     * before the cursor. Ties fall back to the creation time, then to the row id.
     */
    internal fun compareTo(
        referenceDbRowId: Long?,
        referenceCreatedAt: Long,
        referenceLastMessageTs: BaseMessage?,
        referenceChannelName: String,
        order: ChannelOrder,
        channelSortOrder: PaginationOrder
    ): Int {
        val byOrder = when (order) {
            ChannelOrder.CHRONOLOGICAL -> createdAt.compareTo(referenceCreatedAt)
            ChannelOrder.CHANNEL_NAME_ALPHABETICAL -> name.compareTo(referenceChannelName)
            else -> (lastMessage?.createdAt ?: createdAt).compareTo(referenceLastMessageTs?.createdAt ?: referenceCreatedAt)
        }
        val result = when {
            byOrder != 0 -> byOrder
            createdAt != referenceCreatedAt -> createdAt.compareTo(referenceCreatedAt)
            else -> _dbRowId.compareTo(referenceDbRowId ?: 0L)
        }
        return if (channelSortOrder == PaginationOrder.DESC) -result else result
    }

    override val currentUserRole: Role get() = myRole

    /** The members with operator role. */
    val operators: List<Member> get() = members.filter { it.role == Role.OPERATOR }

    private val readReceipts = mutableMapOf<String, Long>()
    private val deliveryReceipts = mutableMapOf<String, Long>()
    private val typingStatus = linkedMapOf<String, Pair<User, Long>>()

    /** The members other than the current user who are typing now. */
    val typingUsers: List<User>
        get() = synchronized(typingStatus) {
            val now = System.currentTimeMillis()
            typingStatus.values.filter { now - it.second < TYPING_EXPIRY_MS }.map { it.first }
        }

    val isTyping: Boolean get() = typingUsers.isNotEmpty()

    private var lastStartTypingTs = 0L
    private var lastEndTypingTs = 0L

    init {
        update(obj)
    }

    override fun update(obj: JsonObject) {
        super.update(obj)
        MembersUpdater(obj, this).invoke(memberMap)
        obj.getJsonObjectOrNull("last_message")?.let {
            lastMessage = MessageFactory.createMessage(context, channelManager, it, url, ChannelType.GROUP)
        } ?: run { if (obj.has("last_message")) lastMessage = null }
        unreadMessageCount = obj.getIntOrNull("unread_message_count") ?: unreadMessageCount
        unreadMentionCount = obj.getIntOrNull("unread_mention_count") ?: unreadMentionCount
        obj.getStringOrNull("my_member_state")?.let { myMemberState = MemberState.from(it) }
        obj.getStringOrNull("my_role")?.let { myRole = Role.from(it) }
        myLastRead = obj.getLongOrNull("my_last_read") ?: myLastRead
        invitedAt = obj.getLongOrNull("invited_at") ?: invitedAt
        joinedAt = obj.getLongOrNull("joined_ts") ?: joinedAt
        isSuper = obj.getBooleanOrDefault("is_super", isSuper)
        isBroadcast = obj.getBooleanOrDefault("is_broadcast", isBroadcast)
        isPublic = obj.getBooleanOrDefault("is_public", isPublic)
        isDistinct = obj.getBooleanOrDefault("is_distinct", isDistinct)
        isDiscoverable = obj.getBooleanOrDefault("is_discoverable", isDiscoverable)
        isExclusive = obj.getBooleanOrDefault("is_exclusive", isExclusive)
        isChatNotification = obj.getBooleanOrDefault("is_chat_notification", isChatNotification)
        isTemplateLabelEnabled = obj.getBooleanOrDefault("is_template_label_enabled", isTemplateLabelEnabled)
        hasAiBot = obj.getBooleanOrDefault("has_ai_bot", hasAiBot)
        obj.getStringOrNull("hidden_state")?.let { hiddenState = HiddenState.from(it) }
            ?: obj.getBooleanOrNull("is_hidden")?.let { hiddenState = if (it) HiddenState.HIDDEN_ALLOW_AUTO_UNHIDE else HiddenState.UNHIDDEN }
        messageOffsetTimestamp = obj.getLongOrNull("ts_message_offset") ?: messageOffsetTimestamp
        obj.getJsonObjectOrNull("read_receipt")?.let { receipts ->
            synchronized(readReceipts) { receipts.entrySet().forEach { (k, v) -> readReceipts[k] = v.asLong } }
        }
        obj.getJsonObjectOrNull("delivery_receipt")?.let { receipts ->
            synchronized(deliveryReceipts) { receipts.entrySet().forEach { (k, v) -> deliveryReceipts[k] = v.asLong } }
        }
    }

    override fun toJson(obj: JsonObject): JsonObject = super.toJson(obj).apply {
        MembersJsonWriter(this, this@GroupChannel).invoke(memberMap)
        addProperty("member_count", memberCount)
        addProperty("joined_member_count", joinedMemberCount)
        lastMessage?.let { add("last_message", it.toJson()) }
        addProperty("unread_message_count", unreadMessageCount)
        addProperty("unread_mention_count", unreadMentionCount)
        addProperty("my_member_state", myMemberState.value)
        addProperty("my_role", myRole.value)
        addProperty("my_last_read", myLastRead)
        addProperty("invited_at", invitedAt)
        addProperty("joined_ts", joinedAt)
        addProperty("is_super", isSuper)
        addProperty("is_broadcast", isBroadcast)
        addProperty("is_public", isPublic)
        addProperty("is_distinct", isDistinct)
        addProperty("is_discoverable", isDiscoverable)
        addProperty("is_exclusive", isExclusive)
        addProperty("is_chat_notification", isChatNotification)
        addProperty("is_template_label_enabled", isTemplateLabelEnabled)
        addProperty("has_ai_bot", hasAiBot)
        addProperty("hidden_state", hiddenState.value)
        addProperty("ts_message_offset", messageOffsetTimestamp)
        add("read_receipt", JsonObject().also { o -> synchronized(readReceipts) { readReceipts.forEach { (k, v) -> o.addProperty(k, v) } } })
        add("delivery_receipt", JsonObject().also { o -> synchronized(deliveryReceipts) { deliveryReceipts.forEach { (k, v) -> o.addProperty(k, v) } } })
    }

    fun getMember(userId: String?): Member? = synchronized(memberMap) { FindEntryByKey(userId, this).invoke(memberMap) }

    fun hasMember(userId: String?): Boolean = synchronized(memberMap) { ContainsKeyCheck(userId, this).invoke(memberMap) }

    internal fun addMember(member: Member) = synchronized(memberMap) {
        memberMap[member.userId] = member
        memberCount = memberCount.coerceAtLeast(memberMap.size)
    }

    internal fun removeMember(member: Member): Member? = synchronized(memberMap) {
        memberMap.remove(member.userId)?.also {
            memberCount = (memberCount - 1).coerceAtLeast(0)
            if (it.memberState == MemberState.JOINED) joinedMemberCount = (joinedMemberCount - 1).coerceAtLeast(0)
        }
    }

    /** The time up to which [userId] has read this channel. */
    fun getReadReceipt(userId: String): Long = synchronized(readReceipts) { readReceipts[userId] ?: 0L }

    /** How many members other than the sender have not read [message]. */
    fun getUnreadMemberCount(message: BaseMessage): Int {
        val senderId = message._sender?.userId
        return members.count { it.memberState == MemberState.JOINED && it.userId != senderId && getReadReceipt(it.userId) < message.createdAt }
    }

    /** Takes a newer read time of [userId]; true when it changed. */
    internal fun updateReadReceipt(userId: String, timestamp: Long): Boolean = synchronized(readReceipts) {
        val previous = readReceipts[userId] ?: 0L
        if (timestamp <= previous) return@synchronized false
        readReceipts[userId] = timestamp
        if (userId == context.currentUser?.userId) myLastRead = timestamp
        true
    }

    /** Takes a newer delivery time of [userId]; true when it changed. */
    internal fun updateDeliveryReceipt(userId: String, timestamp: Long): Boolean = synchronized(deliveryReceipts) {
        val previous = deliveryReceipts[userId] ?: 0L
        if (timestamp <= previous) return@synchronized false
        deliveryReceipts[userId] = timestamp
        true
    }

    /** Records that [user] started ([start]) or stopped typing at [timestamp]; true when it changed. */
    internal fun updateTypingStatus(user: User, start: Boolean, timestamp: Long = System.currentTimeMillis()): Boolean =
        synchronized(typingStatus) {
            if (user.userId == context.currentUser?.userId) return@synchronized false
            if (start) {
                typingStatus[user.userId] = user to timestamp
                true
            } else {
                typingStatus.remove(user.userId) != null
            }
        }

    /** Whether [message] is newer than the last message. */
    internal fun canUpdateLastMessageTo(message: BaseMessage): Boolean {
        val last = lastMessage ?: return true
        return last.createdAt < message.createdAt
    }

    /** Whether [message] counts as unread for the current user. */
    internal fun canUpdateUnreadMessageCountWith(message: BaseMessage): Boolean {
        val currentUserId = context.currentUser?.userId ?: return false
        return !message.isSilent && message._sender?.userId != currentUserId && message.createdAt > myLastRead
    }

    /** Takes [message] as the last message when it is newer; true when it did. */
    internal fun setLastMessageByCreatedAt(message: BaseMessage): Boolean {
        if (!canUpdateLastMessageTo(message)) return false
        lastMessage = message
        return true
    }

    /** Tells the other members that the current user started typing; at most once a second. */
    fun startTyping() {
        val now = System.currentTimeMillis()
        if (now - lastStartTypingTs < TYPING_THROTTLE_MS) return
        lastStartTypingTs = now
        lastEndTypingTs = 0L
        channelManager.requestQueue.send(true, TypingStartCommand(url, now), null)
    }

    /** Tells the other members that the current user stopped typing. */
    fun endTyping() {
        val now = System.currentTimeMillis()
        if (now - lastEndTypingTs < TYPING_THROTTLE_MS) return
        lastEndTypingTs = now
        lastStartTypingTs = 0L
        channelManager.requestQueue.send(true, TypingEndCommand(url, now), null)
    }

    /** Marks every message of this channel as read by the current user. */
    fun markAsRead(handler: CompletionHandler?) {
        channelManager.requestQueue.send(true, MarkAsReadCommand(url), ResultCallback { result ->
            when (result) {
                is Response.Success -> {
                    val ts = (result.value as? ReadEvent)?.json?.getLongOrNull("ts") ?: System.currentTimeMillis()
                    context.currentUser?.let { updateReadReceipt(it.userId, ts) }
                    if (unreadMessageCount > 0 || unreadMentionCount > 0) {
                        unreadMessageCount = 0
                        unreadMentionCount = 0
                        channelManager.upsertChannel(this)
                        channelManager.broadcast { it.onChannelChanged(this@GroupChannel) }
                    }
                    handler.runOnThreadOption(ErrorResultNotifier(null))
                }
                is Response.Failure -> handler.runOnThreadOption(ErrorResultNotifier(result.e))
            }
        })
    }

    /** Fetches this channel again from the server. */
    fun refresh(handler: CompletionHandler?) {
        submitIfEnabled(channelManager.channelWorkerExecutor,
            BlockingChannelCall(channelManager, ChannelType.GROUP, false, url, false, handler))
            ?: handler.runOnThreadOption(ErrorResultNotifier(SendbirdException("Couldn't handle refresh() in worker.", ErrorCodes.ERR_REQUEST_FAILED)))
    }

    override fun summarizedToString(): String =
        "GroupChannel(url='$url', name='$name', memberCount=$memberCount, unreadMessageCount=$unreadMessageCount, lastMessage=${lastMessage?.summarizedToString()})"

    override fun toString(): String = "${super.toString()}, GroupChannel(memberCount=$memberCount, " +
        "joinedMemberCount=$joinedMemberCount, myMemberState=$myMemberState, unreadMessageCount=$unreadMessageCount)"

    companion object {
        private const val TYPING_EXPIRY_MS = 10_000L

        /** Compares two channels for a list sorted by [order] in [channelSortOrder]. */
        @JvmStatic
        internal fun compareTo(a: GroupChannel, b: GroupChannel, order: ChannelOrder, channelSortOrder: PaginationOrder): Int =
            a.compareTo(b._dbRowId, b.createdAt, b.lastMessage, b.name, order, channelSortOrder)
        private const val TYPING_THROTTLE_MS = 1_000L

        /** Fetches the channel of [channelUrl]; [handler] gets it or the error. */
        @JvmStatic
        fun getChannel(channelUrl: String, handler: ChannelResultHandler?) {
            val channelManager = SendbirdChat.sendbirdChatMain.channelManager
            if (channelUrl.isEmpty()) {
                val e = SendbirdInvalidArgumentsException("channelUrl shouldn't be empty.")
                Logger.warn(e.message)
                handler.runOnThreadOption(GroupChannelResultNotifier(null, e))
                return
            }
            submitIfEnabled(channelManager.channelWorkerExecutor,
                BlockingGroupChannelCall(channelManager, ChannelType.GROUP, false, channelUrl, true, handler))
                ?: handler.runOnThreadOption(GroupChannelResultNotifier(null, SendbirdException("Couldn't handle getChannel() in worker.", ErrorCodes.ERR_REQUEST_FAILED)))
        }

        /** Creates a channel with [params]; [handler] gets it or the error. */
        @JvmStatic
        fun createChannel(params: GroupChannelCreateParams, handler: ChannelResultHandler?) {
            val channelManager = SendbirdChat.sendbirdChatMain.channelManager
            channelManager.requestQueue.send(
                CreateGroupChannelRequest(params, channelManager.appContext.currentUser),
                null,
                CreateGroupChannelCallback(channelManager, handler)
            )
        }

        /** The channel that [serialize] wrote, or null. */
        @JvmStatic
        fun buildFromSerializedData(data: ByteArray?): GroupChannel? = BaseChannel.buildFromSerializedData(data) as? GroupChannel
    }


    /**
     * Sorts newest first. A chunk with latestTs 200 comes before one with 100.
     */
    class LatestTsComparator : Comparator<MessageChunk> {
        override fun compare(lhs: MessageChunk, rhs: MessageChunk): Int {
            return compareValues(rhs.latestTs, lhs.latestTs)
        }
    }
    /**
     * Sorts oldest first. A chunk with oldestTs 100 comes before one with 200.
     */
    class OldestTsComparator : Comparator<MessageChunk> {
        override fun compare(lhs: MessageChunk, rhs: MessageChunk): Int {
            return compareValues(lhs.oldestTs, rhs.oldestTs)
        }
    }

    class ChannelErrorDispatcher(private val handler: ChannelResultHandler?) : (GroupChannel, SendbirdException?) -> Unit {
        class ChannelErrorNotifier(private val channel: GroupChannel, private val e: SendbirdException?) : (ChannelResultHandler) -> Unit {
            override fun invoke(it: ChannelResultHandler) {
                it.onResult(channel, e)
            }
        }

        override fun invoke(channel: GroupChannel, e: SendbirdException?) {
            handler.runOnThreadOption(ChannelErrorNotifier(channel, e))
        }
    }

    class BlockingGroupChannelCall(
        private val channelManager: ChannelManager,
        private val type: ChannelType,
        private val cache: Boolean,
        private val channelUrl: String,
        private val refresh: Boolean,
        private val handler: ChannelResultHandler?
    ) : Callable<Unit> {
        class GroupChannelErrorNotifier(private val channel: GroupChannel?, private val e: SendbirdException?) : (ChannelResultHandler) -> Unit {
            override fun invoke(it: ChannelResultHandler) {
                it.onResult(channel, e)
            }
        }

        override fun call() {
            performCall()
        }

        fun performCall() {
            val channel: GroupChannel
            try {
                // The fetch blocks the calling thread, so this is run through Callable rather than
                // on the caller's thread.
                channel = channelManager.getChannelBlocking(type, cache, channelUrl, refresh) as GroupChannel
            } catch (e: SendbirdException) {
                // On failure the handler gets a null channel with the exception. The return makes
                // sure the handler is notified only once.
                handler.runOnThreadOption(GroupChannelErrorNotifier(null, e))
                return
            }
            // Reached only when the fetch succeeded, so the error is always null here.
            handler.runOnThreadOption(GroupChannelErrorNotifier(channel, null))
        }
    }

    /**
     * Each of these reports success to a CompletionHandler by passing a null error.
     */
    object NullResultNotifierA : (CompletionHandler) -> Unit {
        override fun invoke(it: CompletionHandler) {
            it.onResult(null)
        }
    }
    object NullResultNotifierB : (CompletionHandler) -> Unit {
        override fun invoke(it: CompletionHandler) {
            it.onResult(null)
        }
    }
    object NullResultNotifierC : (CompletionHandler) -> Unit {
        override fun invoke(it: CompletionHandler) {
            it.onResult(null)
        }
    }
    object NullResultNotifierD : (CompletionHandler) -> Unit {
        override fun invoke(it: CompletionHandler) {
            it.onResult(null)
        }
    }
    object NullResultNotifierD0 : (CompletionHandler) -> Unit {
        override fun invoke(it: CompletionHandler) {
            it.onResult(null)
        }
    }
    object NullResultNotifierE : (CompletionHandler) -> Unit {
        override fun invoke(it: CompletionHandler) {
            it.onResult(null)
        }
    }
    object NullResultNotifierF : (CompletionHandler) -> Unit {
        override fun invoke(it: CompletionHandler) {
            it.onResult(null)
        }
    }
    object NullResultNotifierG : (CompletionHandler) -> Unit {
        override fun invoke(it: CompletionHandler) {
            it.onResult(null)
        }
    }
    object NullResultNotifierH : (CompletionHandler) -> Unit {
        override fun invoke(it: CompletionHandler) {
            it.onResult(null)
        }
    }
    object NullResultNotifierM : (CompletionHandler) -> Unit {
        override fun invoke(it: CompletionHandler) {
            it.onResult(null)
        }
    }
    object NullResultNotifierO : (CompletionHandler) -> Unit {
        override fun invoke(it: CompletionHandler) {
            it.onResult(null)
        }
    }
    object NullResultNotifierP : (CompletionHandler) -> Unit {
        override fun invoke(it: CompletionHandler) {
            it.onResult(null)
        }
    }
    object NullResultNotifierR : (CompletionHandler) -> Unit {
        override fun invoke(it: CompletionHandler) {
            it.onResult(null)
        }
    }
    object NullResultNotifierW : (CompletionHandler) -> Unit {
        override fun invoke(it: CompletionHandler) {
            it.onResult(null)
        }
    }
    object NullResultNotifierY : (CompletionHandler) -> Unit {
        override fun invoke(it: CompletionHandler) {
            it.onResult(null)
        }
    }

    /**
     * A null e reports success, and a non-null e reports failure.
     */
    class ErrorResultNotifier(private val e: SendbirdException?) : (CompletionHandler) -> Unit {
        override fun invoke(it: CompletionHandler) {
            it.onResult(e)
        }
    }

    class GroupChannelResultNotifier(private val channel: GroupChannel?, private val e: SendbirdException?) : (ChannelResultHandler) -> Unit {
        override fun invoke(it: ChannelResultHandler) {
            it.onResult(channel, e)
        }
    }

    class CreatedFlagResultNotifier(private val channel: GroupChannel?, private val flag: Boolean, private val e: SendbirdException?) : (ChannelCreateHandler) -> Unit {
        override fun invoke(it: ChannelCreateHandler) {
            it.onResult(channel, flag, e)
        }
    }

    /**
     * The output is built from channel.members, not from the map passed to invoke. It replaces any
     * existing "members" key in json.
     */
    class MembersJsonWriter(private val json: JsonObject, private val channel: GroupChannel) : (MutableMap<String, Member>) -> Unit {
        override fun invoke(it: MutableMap<String, Member>) {
            json.add("members", channel.memberMap.values.map { it.toJson() }.toJsonArray())
        }

    }

    class MembersValuesMapper : (MutableMap<String, Member>) -> List<Member> {
        override fun invoke(it: MutableMap<String, Member>): List<Member> {
            return it.values.toList()
        }
    }

    // Returns null when the payload carries no joined member count.
    class MembersUpdater(private val json: JsonObject, private val channel: GroupChannel) : (MutableMap<String, Member>) -> Unit? {
        override fun invoke(it: MutableMap<String, Member>): Unit? {
            json.getJsonArrayOrNull("members")?.let {
                val memberJsons = it.mapNotNull { it.toJsonObjectOrNull() }
                val members = memberJsons.map { Member(channel.context, it) }
                // Members missing from the payload are dropped, since the map is rebuilt rather
                // than merged; when two entries share a userId, the later one wins.
                channel.memberMap.clear()
                channel.memberMap.putAll(members.map { it.userId to it })
                // These counts come from the member list alone. They are provisional and can be
                // overwritten by the explicit counts read below.
                channel.memberCount = channel.memberMap.size
                channel.joinedMemberCount = channel.memberMap.values.count { it.memberState == MemberState.JOINED }
            }
            // Explicit server counts are applied after the list-derived ones, so they take
            // priority. For example, 3 listed members with "member_count": 250 leaves memberCount
            // at 250 and members.size at 3.
            json.getIntOrNull("member_count")?.let {
                channel.memberCount = it
            }
            return json.getIntOrNull("joined_member_count")?.let {
                channel.joinedMemberCount = it
            }
        }
    }

    internal class CreateGroupChannelWithFlagCallback(private val channelManager: ChannelManager, private val handler: ChannelCreateHandler?) : ResultCallback<JsonObject> {
        override fun onResult(response: Response<JsonObject>) {
            // Only Failure and Success are handled, so any other Response leaves the handler
            // uncalled.
            if (response is Response.Failure) {
                val e = response.e
                handler.runOnThreadOption(GroupChannel.CreatedFlagResultNotifier(null, false, e))
            } else if (response is Response.Success) {
                // The cast assumes a successful response always carries a JsonObject.
                val json = response.value as JsonObject
                val channel = channelManager.createChannel(ChannelType.GROUP, json) as GroupChannel
                // A missing "is_created" is reported as false, meaning the channel already
                // existed.
                val created = json.getBooleanOrDefault("is_created", false)
                handler.runOnThreadOption(CreatedFlagResultNotifier(channel, created, null))
            }
        }
    }

    internal class CreateGroupChannelCallback(private val channelManager: ChannelManager, private val handler: ChannelResultHandler?) : ResultCallback<JsonObject> {
        override fun onResult(response: Response<JsonObject>) {
            if (response is Response.Failure) {
                val e = response.e
                handler.runOnThreadOption(GroupChannel.GroupChannelResultNotifier(null, e))
            } else if (response is Response.Success) {
                val json = response.value as JsonObject
                val channel = channelManager.createChannel(ChannelType.GROUP, json) as GroupChannel
                val created = json.getBooleanOrDefault("is_created", false)
                handler.runOnThreadOption(GroupChannelResultNotifier(channel, null))
            }
        }
    }

    /**
     * Same flow as BlockingGroupChannelCall, but the fetched channel is not passed on. Only
     * success or the error is reported.
     */
    class BlockingChannelCall(
        private val channelManager: ChannelManager,
        private val type: ChannelType,
        private val cache: Boolean,
        private val channelUrl: String,
        private val refresh: Boolean,
        private val handler: CompletionHandler?
    ) : Callable<Unit> {
        override fun call() {
            performCall()
        }

        fun performCall() {
            try {
                channelManager.getChannelBlocking(type, cache, channelUrl, refresh)
            } catch (e: SendbirdException) {
                handler.runOnThreadOption(ErrorResultNotifier(e))
                return
            }
            // A null error tells the handler the fetch succeeded.
            handler.runOnThreadOption(ErrorResultNotifier(null))
        }
    }
}
