/*
 * Combines the message, channel and user caches and the channel and message sync managers behind
 * one object, forwarding most interface calls straight to them. A few operations add coordination
 * on top of that forwarding: deleting channels or messages first disposes message sync and resets
 * message chunks, and loading messages copies their senders into the user cache. When the database
 * grows past a byte limit, a background pass deletes succeeded messages channel by channel, in a
 * configurable order, until the size drops below the limit. The isReducingDbSize flag is set
 * before that pass is scheduled and cleared in its finally block, so only one pass is pending or
 * running at a time, and message sync is restarted when it ends.
 */
package app.database

import android.content.Context
import app.broadcast.ChannelBroadcaster
import app.broadcast.ChannelManager
import app.broadcast.ChannelSyncManager
import app.broadcast.ChannelSyncManagerImpl
import app.broadcast.GroupChannelSortData
import app.channel.BaseChannel
import app.channel.ChannelType
import app.channel.GroupChannel
import app.channel.OpenChannel
import app.channel.eitherGroupOrFeed
import app.channel.query.ChannelOrder
import app.channel.query.GroupChannelListQuery
import app.chatmain.SendbirdContext
import app.json.ByteUnit
import app.json.ThreadPools
import app.json.submitOnce
import app.message.BaseMessage
import app.message.NotificationMessageStatus
import app.message.ReactionEventPayload
import app.message.SendingStatus
import app.message.ThreadInfoUpdateEvent
import app.message.changelog.BaseSync
import app.message.changelog.ChannelSync
import app.message.changelog.MessageSyncResult
import app.message.changelog.SyncEvent
import app.message2.MessageSyncManager
import app.message2.MessageSyncManagerImpl
import app.request3.RequestSender
import app.session2.DatabaseCallback
import app.user.User
import cache.channel.CachedBaseChannelInfo
import cache.channel.ClearOrder
import chat.init.SendbirdChat
import com.google.gson.JsonObject
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.stats.StatsCollectorManager
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import logging.Logger
import params.MessageListParams2
import poll.Poll
import poll.PollUpdateEvent
import poll.PollVoteEvent

/**
 * The default constructor arguments build every data source on the same database, and
 * channelSyncManager receives the same channelDataSource instance this class delegates to.
 * Interface members not overridden below are forwarded through `by` to these instances; the
 * explicit overrides forward too, except where noted.
 */
internal class CacheManager private constructor(
    private val context: SendbirdContext,
    private val requestQueue: RequestSender,
    private val channelManager: ChannelManager,
    private val database: CacheDatabase,
    statsCollectorManager: StatsCollectorManager,
    private val internalBroadcaster: (ChannelBroadcaster.() -> Unit) -> Unit,
    internal val messageDataSource: MessageDataSource = MessageDataSourceImpl(context = context, db = database),
    internal val channelDataSource: ChannelCache = ChannelDataSource(
        context = context,
        db = database,
        channelFactory = channelManager::createChannelInstance
    ),
    internal val userDataSource: UserCache = UserDataSource(context, database),
    internal val channelSyncManager: ChannelSyncManager = ChannelSyncManagerImpl(
        context = context,
        channelManager = channelManager,
        channelDataSource = channelDataSource,
        statCollectorManager = statsCollectorManager
    ),
    internal val messageSyncManager: MessageSyncManager = MessageSyncManagerImpl(
        context = context,
        channelManager = channelManager,
        statsCollectorManager = statsCollectorManager
    ),
) : MessageDataSource by messageDataSource,
    ChannelCache by channelDataSource,
    UserCache by userDataSource,
    ChannelSyncManager by channelSyncManager,
    MessageSyncManager by messageSyncManager {

    /**
     * Callbacks for the size-reduction pass: onChannelCleared fires once per channel whose
     * succeeded messages were deleted, and onEmptyDone fires once from the finally block,
     * including when nothing was cleared or an exception was thrown.
     */
    interface DbEmptyHandler {
        fun onChannelCleared(clearChannel: BaseChannel)
        fun onEmptyDone()
    }

    companion object {
        /**
         * Builds an instance with the default data sources and sync managers, so only these six
         * dependencies have to be supplied.
         */
        fun create(
            context: SendbirdContext,
            requestQueue: RequestSender,
            channelManager: ChannelManager,
            db: CacheDatabase,
            statsCollectorManager: StatsCollectorManager,
            internalBroadcaster: (ChannelBroadcaster.() -> Unit) -> Unit
        ): CacheManager {
            return CacheManager(
                context = context,
                requestQueue = requestQueue,
                channelManager = channelManager,
                database = db,
                statsCollectorManager = statsCollectorManager,
                internalBroadcaster = internalBroadcaster
            )
        }
    }

    /**
     * When null, the size-reduction pass runs without sending any notifications.
     */
    internal var dbEmptyHandler: DbEmptyHandler? = null

    /**
     * Registered with channelDataSource in init, so that each message chunk reset (including the
     * ones deleteMessages triggers) first calls dispose for that channel's URL.
     */
    private val cacheListener = object : ChannelCacheListener {
        override fun onBeforeResetMessageChunk(channel: BaseChannel) {
            Logger.d("onBeforeResetMessageChunk ${channel.url}.")
            dispose(listOf(channel.url))
        }

        // No action is taken when a channel's last-accessed time changes.
        override fun onMessageCollectionLastAccessedAtUpdated(channel: BaseChannel) {
        }
    }

    /**
     * True from the moment reduceDbSizeIfExceedsMaxSize schedules a pass until the finally block
     * of clearOldChannels; while it is true, further reduction requests return early.
     */
    val isReducingDbSize = AtomicBoolean()

    /**
     * Byte limit, initialised from localCacheConfig.maxSize, which is given in megabytes. A
     * negative value passed to the setter restores that configured default, while zero is
     * accepted, so afterwards any non-empty database counts as too large.
     */
    internal var maxDbSizeB: Long = ByteUnit.MEGABYTE.toByte(context.initParams.localCacheConfig.maxSize)
        set(value) {
            Logger.i("maxDbSizeB set: $value")
            field = if (value < 0) {
                ByteUnit.MEGABYTE.toByte(context.initParams.localCacheConfig.maxSize)
            } else {
                value
            }
        }

    /**
     * Deletion order for the default clear order, smallest first. The oldest
     * messageCollectionLastAccessedAt is cleared first; for example, a channel last accessed at
     * 100 goes before one accessed at 200. Ties are broken by the createdAt of the last message,
     * ascending. Any pair that is not two group channels compares equal.
     */
    internal val dbEmptyComparator: Comparator<CachedBaseChannelInfo> = Comparator { a, b ->
        when {
            a.channel.isGroupChannel && b.channel.isGroupChannel -> {
                val aChannel = a.channel as GroupChannel
                val bChannel = b.channel as GroupChannel

                when {
                    aChannel.messageCollectionLastAccessedAt != bChannel.messageCollectionLastAccessedAt -> {
                        aChannel.messageCollectionLastAccessedAt.compareTo(bChannel.messageCollectionLastAccessedAt)
                    }

                    else -> {
                        // Null when the channel has no last message; such a channel sorts before
                        // one that has a last message, and two such channels compare equal.
                        val aCreatedAt: Long? = aChannel.lastMessage?.createdAt
                        val bCreatedAt: Long? = bChannel.lastMessage?.createdAt

                        if (aCreatedAt != null && bCreatedAt != null) {
                            aCreatedAt.compareTo(bCreatedAt)
                        } else if (aCreatedAt == null) {
                            if (bCreatedAt == null) 0 else -1
                        } else {
                            1
                        }
                    }
                }
            }

            else -> {
                0
            }
        }
    }

    /**
     * Hooks up cacheListener as soon as the object exists, so that chunk resets always dispose the
     * matching message sync.
     */
    init {
        channelDataSource.subscribe(cacheListener)
    }

    /**
     * Runs as the scheduled reduction task. dbSizeB is a shared Ref, so the loop can update the
     * measured size in place. Group channels are loaded from the database rather than the memory
     * cache, paired with their succeeded-message counts, stripped of the ones with zero, and
     * sorted. The head of the list is then cleared repeatedly until the size is within maxDbSizeB
     * or no candidates remain.
     */
    private fun clearOldChannels(dbSizeB: Ref.LongRef) {
        // The user table is cleared at the start of every pass, before any channel is examined.
        userDataSource.clearDb()

        val channels = loadAllChannelsWithoutMemCache().filterIsInstance<GroupChannel>()
        val cacheConfig = context.initParams.localCacheConfig

        Logger.d(
            "emptying the db. currentSize: ${dbSizeB.element}, " +
                "maxSize set: ${cacheConfig.maxSize}MB, " +
                "order: ${cacheConfig.clearOrder}"
        )

        try {
            // If CUSTOM is chosen but no comparator was configured, the pass falls back to the
            // default last-accessed ordering.
            val comparator: Comparator<CachedBaseChannelInfo> = when (cacheConfig.clearOrder) {
                ClearOrder.MESSAGE_COLLECTION_ACCESSED_AT -> {
                    dbEmptyComparator
                }

                ClearOrder.CUSTOM -> {
                    cacheConfig.customClearOrderComparator ?: dbEmptyComparator
                }
            }

            // Only SUCCEEDED messages are counted and, further down, deleted. A channel that holds
            // only pending or failed messages is therefore never a candidate, and those messages
            // survive the pass.
            val channelsToClear = channels.map { cachedChannel ->
                CachedBaseChannelInfo(
                    cachedChannel,
                    messageDataSource.getMessageCount(cachedChannel.url, SendingStatus.SUCCEEDED)
                )
            }.filter { it.cachedMessageCount > 0 }.sortedWith(comparator).toMutableList()

            Logger.d("total channels: ${channels.size}, channels sorted to deletion: ${channelsToClear.size}")

            // Returning here still runs the finally block, so the flag is cleared and sync
            // restarts even when there is nothing to delete.
            if (channelsToClear.isEmpty()) return

            val clearedChannels = mutableListOf<CachedBaseChannelInfo>()

            // Stops at whichever comes first: the size reaches the limit or the candidates run
            // out, so the database may stay above the limit after the last channel. Because the
            // list is checked as non-empty, removeFirstOrNull does not return null here.
            while (dbSizeB.element > maxDbSizeB && channelsToClear.isNotEmpty()) {
                val cacheChannelToClear = channelsToClear.removeFirstOrNull()

                if (cacheChannelToClear != null) {
                    Logger.d(
                        "deleting messages in channel: ${cacheChannelToClear.channel.url}. " +
                            "messageCount: ${cacheChannelToClear.cachedMessageCount}"
                    )

                    clearedChannels.add(cacheChannelToClear)

                    // deleteMessages disposes sync and resets the chunk before deleting, and
                    // returns the second element of the deletion result, which is used here as the
                    // number of bytes freed.
                    val deletedSize = deleteMessages(listOf(cacheChannelToClear.channel.url), SendingStatus.SUCCEEDED)

                    // When refreshDbSize reports true, the size is measured again. Otherwise it is
                    // estimated by subtraction and floored at zero: 12,000,000 minus 3,000,000
                    // gives 9,000,000, while 12,000,000 minus 15,000,000 gives 0.
                    dbSizeB.element = if (messageDataSource.refreshDbSize()) {
                        SendbirdChat.getCachedDataSize(context.applicationContext)
                    } else {
                        val estimatedReducedSize = dbSizeB.element - deletedSize
                        Logger.d("deletedSize: $deletedSize, estimatedReducedSize: $estimatedReducedSize")
                        if (estimatedReducedSize < 0) 0 else estimatedReducedSize
                    }
                    Logger.d("dbSize after deleting channel ${cacheChannelToClear.channel.url}: ${dbSizeB.element}")

                    dbEmptyHandler?.onChannelCleared(cacheChannelToClear.channel)
                }
            }
            // This measurement is only used for logging; the loop above has already decided when
            // to stop.
            val dbSizeAfterClear = SendbirdChat.getCachedDataSize(context.applicationContext)
            Logger.d("dbSize after all deletion: ${dbSizeAfterClear}B, deleted channels(${clearedChannels.size}): $clearedChannels")
        } finally {
            dbEmptyHandler?.onEmptyDone()
            isReducingDbSize.set(false)
            startMessageSync()
        }
    }

    /**
     * Pushes each message's sender into the user cache, stamped with the later of createdAt and
     * updatedAt; for example, createdAt 1000 and updatedAt 0 give 1000. Messages without a sender
     * are skipped.
     */
    private fun upsertUsersFromMessages(messages: List<BaseMessage>) {
        upsertUsers(
            messages.mapNotNull { message ->
                val originUpdatedAt = message.createdAt.coerceAtLeast(message.updatedAt)
                message._sender?.let { UserCacheParams(it, originUpdatedAt) }
            }
        )
    }

    override fun addSyncedChannels(order: ChannelOrder, addedChannelUrlList: List<String>?, deletedChannelUrlList: List<String>?) {
        channelSyncManager.addSyncedChannels(order, addedChannelUrlList, deletedChannelUrlList)
    }

    override fun cancelAutoResendMessages(autoResendMessages: List<BaseMessage>): List<CanceledMessage> {
        return messageDataSource.cancelAutoResendMessages(autoResendMessages)
    }

    /**
     * All three clears run even if an earlier one fails, because each result is stored before they
     * are combined. The method returns true only if all three succeeded.
     */
    override fun clearDb(): Boolean {
        val result1 = channelDataSource.clearDb()
        val result2 = messageDataSource.clearDb()
        val result3 = userDataSource.clearDb()
        return result1 && result2 && result3
    }

    /**
     * Also clears OpenChannel's record of entered channels, alongside the three memory caches.
     */
    override fun clearMemoryCache() {
        channelDataSource.clearMemoryCache()
        messageDataSource.clearMemoryCache()
        userDataSource.clearMemoryCache()
        OpenChannel.clearEnteredChannels()
    }

    override fun createChannelSync(query: GroupChannelListQuery): ChannelSync {
        return channelSyncManager.createChannelSync(query)
    }

    @Throws(SendbirdException::class)
    override fun createOrUpdateChannel(type: ChannelType, obj: JsonObject, dirty: Boolean): BaseChannel {
        return channelDataSource.createOrUpdateChannel(type, obj, dirty)
    }

    @Throws(SendbirdException::class)
    override fun createOrUpdateChannels(type: ChannelType, channelObjects: List<JsonObject>): List<BaseChannel> {
        return channelDataSource.createOrUpdateChannels(type, channelObjects)
    }

    override fun deleteAllFailedMessages(channel: BaseChannel) {
        messageDataSource.deleteAllFailedMessages(channel)
    }

    /**
     * Single-URL form of deleteChannels, which keeps nothing in the memory cache unless asked to.
     */
    fun deleteChannel(channelUrl: String, keepMemCache: Boolean = false): Int {
        return deleteChannels(listOf(channelUrl), keepMemCache)
    }

    /**
     * Order matters here. Sync is disposed first, then the channels' messages are deleted
     * (deleteMessages resets their chunks with no status passed), and only then are the channel
     * rows removed. The result is the count returned by the channel deletion.
     */
    override fun deleteChannels(channelUrls: List<String>, keepMemCache: Boolean): Int {
        dispose(channelUrls)
        deleteMessages(channelUrls)
        return channelDataSource.deleteChannels(channelUrls, keepMemCache)
    }

    override fun deleteFailedMessages(channel: BaseChannel, failedMessages: List<BaseMessage>): List<String> {
        return messageDataSource.deleteFailedMessages(channel, failedMessages)
    }

    override fun deleteLocalMessage(message: BaseMessage) {
        messageDataSource.deleteLocalMessage(message)
    }

    /**
     * Unlike the deleteMessagesOfChannels override below, this method disposes sync and resets the
     * message chunks before deleting. The first element of the result is discarded, and only the
     * second is returned; clearOldChannels treats it as bytes freed.
     */
    fun deleteMessages(channelUrls: List<String>, sendingStatus: SendingStatus? = null): Long {
        dispose(channelUrls)
        resetMessageChunk(channelUrls)
        return messageDataSource.deleteMessagesOfChannels(channelUrls, sendingStatus).second
    }

    override fun deleteMessagesBefore(channelUrl: String, messageOffset: Long): Int {
        return messageDataSource.deleteMessagesBefore(channelUrl, messageOffset)
    }

    override fun deleteMessagesByIds(channelUrl: String, messageIds: List<Long>): Int {
        return messageDataSource.deleteMessagesByIds(channelUrl, messageIds)
    }

    /**
     * A plain pass-through that performs no dispose and no chunk reset; use deleteMessages when
     * sync state must be cleared as well.
     */
    override fun deleteMessagesOfChannels(channelUrls: List<String>, sendingStatus: SendingStatus?): Pair<Int, Long> {
        return messageDataSource.deleteMessagesOfChannels(channelUrls, sendingStatus)
    }

    override fun deleteUsersFromMemCache(userIds: List<String>): List<User> {
        return userDataSource.deleteUsersFromMemCache(userIds)
    }

    override fun dispose(channelUrl: String) {
        messageSyncManager.dispose(channelUrl)
    }

    override fun getAllCachedChannelsByUrl(channelUrls: List<String>): List<BaseChannel> {
        return channelDataSource.getAllCachedChannelsByUrl(channelUrls)
    }

    override fun getCachedChannels(): List<BaseChannel> {
        return channelDataSource.getCachedChannels()
    }

    override fun getCachedGroupChannels(): List<GroupChannel> {
        return channelDataSource.getCachedGroupChannels()
    }

    override fun getChannelComparisonData(channelUrl: String): GroupChannelSortData? {
        return channelDataSource.getChannelComparisonData(channelUrl)
    }

    override fun getChannelFromCache(channelUrl: String, loadFromDb: Boolean, keepChannelInMemory: Boolean): BaseChannel? {
        return channelDataSource.getChannelFromCache(channelUrl, loadFromDb, keepChannelInMemory)
    }

    override fun getChannelSyncCount(order: ChannelOrder): Int {
        return channelSyncManager.getChannelSyncCount(order)
    }

    override fun getCountInChunk(channel: BaseChannel): Int {
        return messageDataSource.getCountInChunk(channel)
    }

    override fun getMessageCount(channelUrl: String, sendingStatus: SendingStatus?): Int {
        return messageDataSource.getMessageCount(channelUrl, sendingStatus)
    }

    override fun getOldestSyncedSortComparisonData(order: ChannelOrder): GroupChannelSortData? {
        return channelSyncManager.getOldestSyncedSortComparisonData(order)
    }

    override fun getPendingMessage(channelUrl: String, requestId: String): BaseMessage? {
        return messageDataSource.getPendingMessage(channelUrl, requestId)
    }

    override fun getSyncedChannelUrls(order: ChannelOrder): Set<String> {
        return channelSyncManager.getSyncedChannelUrls(order)
    }

    /**
     * Returns null without any lookup unless useMemberInfoInMessage is on. Otherwise it asks the
     * in-memory channel (loadFromDb is false) for the member, and falls back to the user memory
     * cache when the channel is absent or the member lookup yields null.
     */
    internal fun getUserFromCache(channelUrl: String, userId: String): User? {
        return if (context.options.useMemberInfoInMessage) {
            getChannelFromCache(channelUrl, false)?.eitherGroupOrFeed { groupChannel -> groupChannel.getMember(userId) }
                ?: getUserFromMemCache(userId)
        } else null
    }

    override fun getUserFromMemCache(userId: String): User? {
        return userDataSource.getUserFromMemCache(userId)
    }

    override fun hasCachedChannel(channelUrl: String): Boolean {
        return channelDataSource.hasCachedChannel(channelUrl)
    }

    override fun isChannelSyncCompleted(): Boolean {
        return channelSyncManager.isChannelSyncCompleted()
    }

    override fun isChannelSyncRunning(order: ChannelOrder): Boolean {
        return channelSyncManager.isChannelSyncRunning(order)
    }

    override fun loadAllChannelsWithoutMemCache(): List<BaseChannel> {
        return channelDataSource.loadAllChannelsWithoutMemCache()
    }

    override fun loadAllLocalMessages(autoResendEnabled: Boolean) {
        messageDataSource.loadAllLocalMessages(autoResendEnabled)
    }

    override fun loadAllPendingMessages(): List<BaseMessage> {
        return messageDataSource.loadAllPendingMessages()
    }

    override fun loadAutoResendRegisteredMessages(): List<BaseMessage> {
        return messageDataSource.loadAutoResendRegisteredMessages()
    }

    override fun loadChannelWithoutMemCache(channelUrl: String): BaseChannel? {
        return channelDataSource.loadChannelWithoutMemCache(channelUrl)
    }

    override fun loadChannelsWithoutMemCache(query: GroupChannelListQuery, limit: Int, base: GroupChannel?): List<GroupChannel> {
        return channelDataSource.loadChannelsWithoutMemCache(query, limit, base)
    }

    override fun loadFailedMessages(channel: BaseChannel): List<BaseMessage> {
        return messageDataSource.loadFailedMessages(channel)
    }

    /**
     * listOfNotNull turns a missing message into an empty list, so the user upsert is harmless
     * when nothing was found.
     */
    override fun loadMessage(channelUrl: String, messageId: Long, shouldJoinUserTable: Boolean): BaseMessage? {
        val message = messageDataSource.loadMessage(channelUrl, messageId, shouldJoinUserTable)
        upsertUsersFromMessages(listOfNotNull(message))
        return message
    }

    override fun loadMessages(
        ts: Long,
        channel: BaseChannel,
        params: MessageListParams2,
        shouldJoinUserTable: Boolean,
    ): List<BaseMessage> {
        // The loaded messages are returned unchanged after their senders have been copied into the
        // user cache.
        return messageDataSource.loadMessages(
            ts = ts,
            channel = channel,
            params = params,
            shouldJoinUserTable = shouldJoinUserTable,
        ).also { upsertUsersFromMessages(it) }
    }

    override fun loadPendingMessages(channel: BaseChannel): List<BaseMessage> {
        return messageDataSource.loadPendingMessages(channel)
    }

    /**
     * The Context parameter here is the Android context passed on to the database, not the context
     * held by the constructor property.
     */
    fun open(context: Context, handler: DatabaseCallback) {
        database.open(context, handler)
    }

    override fun putChannelToMemoryCache(channel: BaseChannel): BaseChannel {
        return channelDataSource.putChannelToMemoryCache(channel)
    }

    /**
     * Synchronized so that checking the flag and setting it happen as one step across callers. The
     * method measures the database and returns if a pass is already pending or if the size is at
     * or below maxDbSizeB; for example, a size of 100 with a limit of 100 does nothing, while 120
     * schedules a pass. Otherwise it sets the flag and submits clearOldChannels.
     */
    @Synchronized
    fun reduceDbSizeIfExceedsMaxSize() {
        val dbSizeB = Ref.LongRef()
        dbSizeB.element = DatabaseSizeCalculator.getDatabaseSize(context.applicationContext)
        Logger.d("reduceDbSizeIfExceedsMaxSize. dbSize: ${dbSizeB.element}, maxDbSizeB: $maxDbSizeB, emptying: ${isReducingDbSize.get()}")
        if (isReducingDbSize.get()) return
        if (dbSizeB.element <= maxDbSizeB) return

        isReducingDbSize.set(true)
        // The measured Ref is handed to the task, which starts from this value rather than
        // measuring again.
        ThreadPools.submitOnce("ccm-rdsiems") { clearOldChannels(dbSizeB) }
    }

    override fun refreshDbSize(): Boolean {
        return messageDataSource.refreshDbSize()
    }

    override fun resetMessageChunk(channelUrls: List<String>) {
        channelDataSource.resetMessageChunk(channelUrls)
    }

    override fun run(params: SyncEvent, runLoopHandler: BaseSync.ResultListener<MessageSyncResult>?) {
        messageSyncManager.run(params, runLoopHandler)
    }

    override fun startChannelSync(runChangeLogSync: Boolean) {
        channelSyncManager.startChannelSync(runChangeLogSync)
    }

    override fun startMessageSync() {
        messageSyncManager.startMessageSync()
    }

    override fun stopChannelSync() {
        channelSyncManager.stopChannelSync()
    }

    override fun stopMessageSync() {
        messageSyncManager.stopMessageSync()
    }

    /**
     * Stops channel sync first and then message sync.
     */
    fun stopSyncManagers() {
        Logger.dev("stopSyncManagers() called")
        stopChannelSync()
        stopMessageSync()
    }

    override fun updateAllNotificationMessageStatusBefore(channelUrl: String, timestamp: Long, messageStatus: NotificationMessageStatus): Boolean {
        return messageDataSource.updateAllNotificationMessageStatusBefore(channelUrl, timestamp, messageStatus)
    }

    override fun updateMessageCollectionLastAccessedAt(channelUrl: String) {
        channelDataSource.updateMessageCollectionLastAccessedAt(channelUrl)
    }

    override fun updateMessagesWithPolls(channelUrl: String, polls: List<Poll>) {
        messageDataSource.updateMessagesWithPolls(channelUrl, polls)
    }

    override fun updatePollUpdateEventToMessage(channelUrl: String, pollUpdateEvent: PollUpdateEvent) {
        messageDataSource.updatePollUpdateEventToMessage(channelUrl, pollUpdateEvent)
    }

    override fun updatePollVoteEventToMessage(channelUrl: String, pollVoteEvent: PollVoteEvent) {
        messageDataSource.updatePollVoteEventToMessage(channelUrl, pollVoteEvent)
    }

    override fun updateReaction(channelUrl: String, event: ReactionEventPayload): BaseMessage? {
        return messageDataSource.updateReaction(channelUrl, event)
    }

    override fun updateThreadInfo(channelUrl: String, event: ThreadInfoUpdateEvent): BaseMessage? {
        return messageDataSource.updateThreadInfo(channelUrl, event)
    }

    override fun updateUsers(userCacheParamsList: List<UserCacheParams>, userUpsertType: CacheMode): List<User> {
        return userDataSource.updateUsers(userCacheParamsList, userUpsertType)
    }

    override fun upsertChannel(channel: BaseChannel, channelUpsertType: CacheMode): BaseChannel {
        return channelDataSource.upsertChannel(channel, channelUpsertType)
    }

    override fun upsertChannels(channels: List<BaseChannel>, channelUpsertType: CacheMode): List<BaseChannel> {
        return channelDataSource.upsertChannels(channels, channelUpsertType)
    }

    /**
     * The message is stored only if its channel is found in the cache, but onFeedbackUpdated is
     * broadcast either way, through channelManager rather than internalBroadcaster.
     */
    fun upsertFeedbackAndNotify(message: BaseMessage) {
        channelDataSource.getChannelFromCache(message.channelUrl)?.let { channel ->
            upsertMessages(channel, listOf(message))
        }
        channelManager.broadcastInternal {
            onFeedbackUpdated(message)
        }
    }

    override fun upsertMessages(channel: BaseChannel, messages: List<BaseMessage>): Pair<Boolean, List<CanceledMessage>> {
        return messageDataSource.upsertMessages(channel, messages)
    }

    /**
     * Steps run in a fixed order: upsert the messages, put their senders into the memory cache,
     * broadcast the canceled messages, then write the senders to the database. Listeners therefore
     * already see the senders in memory when they are notified. Only the upsert success flag is
     * returned.
     */
    fun upsertMessagesAndNotify(channel: BaseChannel, messages: List<BaseMessage>): Boolean {
        return upsertMessages(channel, messages).also { (upsertSucceed, canceledMessages) ->
            upsertUsers(
                messages.mapNotNull { message ->
                    val originUpdatedAt = message.createdAt.coerceAtLeast(message.updatedAt)
                    message._sender?.let { UserCacheParams(it, originUpdatedAt) }
                },
                CacheMode.MEMORY,
            )

            // Only messages canceled by the upsert are broadcast, each through
            // onLocalMessageUpserted; the successfully upserted messages themselves are not
            // announced here.
            internalBroadcaster {
                canceledMessages.forEach { onLocalMessageUpserted(it) }
            }

            upsertUsers(
                messages.mapNotNull { message ->
                    val originUpdatedAt = message.createdAt.coerceAtLeast(message.updatedAt)
                    message._sender?.let { UserCacheParams(it, originUpdatedAt) }
                },
                CacheMode.DB,
            )
        }.first
    }

    override fun upsertUsers(userCacheParamsList: List<UserCacheParams>, userUpsertType: CacheMode): List<User> {
        return userDataSource.upsertUsers(userCacheParamsList, userUpsertType)
    }
}
