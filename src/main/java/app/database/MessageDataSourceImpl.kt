/*
 * Keeps the message cache in two layers: a database reached through a MessageCache DAO, and
 * in-memory lists of pending and failed messages grouped by channel URL. Most public methods pass
 * a small DAO extension to runJob or runForcedJob, and some also change the memory lists. Those
 * lists are filled at startup by loadAllLocalMessages. After that, upsertMessages and
 * cancelAutoResendMessages keep the lists up to date, and each incoming message is reported as a
 * CanceledMessage status change. Every read or write of the two maps happens while holding one
 * ReentrantLock.
 */
package app.database

import app.channel.BaseChannel
import app.chatmain.SendbirdContext
import app.message.BaseMessage
import app.message.NotificationMessageStatus
import app.message.ReactionEventPayload
import app.message.SendingStatus
import app.message.ThreadInfoUpdateEvent
import channel.cache.MessageCache
import logging.Logger
import params.MessageListParams2
import poll.Poll
import poll.PollUpdateEvent
import poll.PollVoteEvent
import java.util.concurrent.locks.ReentrantLock

internal class MessageDataSourceImpl(
    override val context: SendbirdContext,
    override val db: CacheDatabase
): BaseDataSource<MessageCache>(context, db), MessageDataSource {

    /**
     * Pending messages grouped by channel URL. Entries are added at startup and when an upserted
     * message has PENDING status. An entry leaves when a later message with the same requestId
     * replaces it, or when its channel or the whole cache is cleared. Only touch it while holding
     * lock.
     */
    private val pendingMessages = mutableMapOf<String, MutableList<BaseMessage>>()
    /**
     * Failed messages grouped by channel URL, with the same rules as pendingMessages. Messages
     * with the FAILED status are added here, and cancelAutoResendMessages moves its cloned
     * messages here.
     */
    private val failedMessages = mutableMapOf<String, MutableList<BaseMessage>>()
    /**
     * Guards both maps. updateMemoryCache holds it for a whole batch, so other code that takes the
     * lock sees either none or all of that batch's changes.
     */
    private val lock = ReentrantLock()

    /**
     * Read from db on every access and may be null.
     */
    override val dao: MessageCache? get() = db.messageDao

    /**
     * Runs inside runJob during startup. It copies stored pending and failed messages into the
     * memory maps. The lists that already exist for a channel are added to, not replaced.
     */
    private class LoadLocalMessagesCallback(
        private val autoResendEnabled: Boolean,
        private val dataSource: MessageDataSourceImpl
    ) : Job<MessageCache, Nothing?> {
        override fun call(dao: MessageCache): Nothing? {
            // Called with autoResendEnabled before pending rows are loaded. The rows that come
            // back are the ones that go into the pending map.
            dao.deleteInvalidAndLoadAllPendingMessages(autoResendEnabled)
                .forEach { message ->
                    try {
                        // The lock is taken and released once per message, not once around the
                        // whole loop.
                        dataSource.lock.lock()
                        dataSource.pendingMessages.getOrPut(message.channelUrl) { mutableListOf() }.add(message)
                    } finally {
                        dataSource.lock.unlock()
                    }
                }

            dao.loadAllFailedMessages().forEach { fm ->
                try {
                    dataSource.lock.lock()
                    dataSource.failedMessages.getOrPut(fm.channelUrl) { mutableListOf() }.add(fm)
                } finally {
                    dataSource.lock.unlock()
                }
            }

            Logger.dev("load all local messages finished()")

            return null
        }
    }

    /**
     * Writes each channel's group with its own upsertAll call. Input comes from groupBy, so every
     * message in a group shares the key's channel URL.
     */
    private fun Map<String, List<BaseMessage>>.upsertMessagesByChannelInDao(dao: MessageCache) =
        forEach { (channelUrl, messages) -> dao.upsertAll(channelUrl, messages) }

    private fun isLoggedOut() = context.isLoggedOut

    /**
     * Returns true whenever clear() finishes without throwing.
     */
    private fun MessageCache.clearAllMessagesInDao(): Boolean {
        clear()
        return true
    }

    /**
     * Drops both the pending and failed lists of the given channels. A URL with no entry is
     * ignored.
     */
    private fun clearMemoryCacheForChannels(channelUrls: List<String>) {
        Logger.dev(">> MessageDataSource::clearMemoryCache(), channels: ${channelUrls.size}")

        try {
            lock.lock()
            channelUrls.forEach {
                pendingMessages.remove(it)
                failedMessages.remove(it)
            }
        } finally {
            lock.unlock()
        }
    }

    private fun MessageCache.deleteAllFailedMessagesInDao(channel: BaseChannel): Boolean {
        return deleteAllFailedMessages(channel)
    }

    private fun MessageCache.deleteFailedMessagesInDao(
        channel: BaseChannel,
        failedMessages: List<BaseMessage>
    ): List<String> {
        return deleteFailedMessages(channel, failedMessages)
    }

    private fun MessageCache.deleteLocalMessageInDao(message: BaseMessage): List<Boolean> {
        return deleteLocalMessages(message.channelUrl, listOf(message))
    }

    private fun MessageCache.deleteMessagesBeforeInDao(channelUrl: String, messageOffset: Long): Int {
        return deleteAllBefore(channelUrl, messageOffset)
    }

    private fun MessageCache.deleteMessagesByIdsInDao(channelUrl: String, messageIds: List<Long>): Int {
        return deleteAllByIds(channelUrl, messageIds)
    }

    private fun MessageCache.deleteMessagesOfChannelsInDao(channelUrls: List<String>, sendingStatus: SendingStatus?): Pair<Int, Long> {
        return deleteAll(channelUrls, sendingStatus)
    }

    /**
     * Removes and returns only the first message whose requestId equals requestId, or null if
     * there is none. A null requestId matches messages whose requestId is also null. The caller
     * must hold lock, because this changes the list.
     */
    private fun removeMessageByRequestId(messages: MutableList<BaseMessage>, requestId: String?): BaseMessage? {
        val iter = messages.iterator()
        while (iter.hasNext()) {
            val colMessage = iter.next()
            if (colMessage.requestId == requestId) {
                iter.remove()
                return colMessage
            }
        }
        return null
    }

    private fun MessageCache.getCountInChunkInDao(channel: BaseChannel): Int {
        return getCountInChunk(channel)
    }

    private fun MessageCache.getMessageCountInDao(channelUrl: String, sendingStatus: SendingStatus?): Int {
        return countIn(channelUrl, sendingStatus)
    }

    private fun MessageCache.loadAutoResendRegisteredMessagesInDao(): List<BaseMessage> {
        return loadAutoResendRegisteredMessages()
    }

    private fun MessageCache.loadMessageInDao(channelUrl: String, messageId: Long, shouldJoinUserTable: Boolean): BaseMessage? {
        return get(channelUrl, messageId, shouldJoinUserTable)
    }

    private fun MessageCache.loadMessagesInDao(
        ts: Long,
        channel: BaseChannel,
        params: MessageListParams2,
        shouldJoinUserTable: Boolean
    ): List<BaseMessage> {
        return loadMessages(ts, channel, params, shouldJoinUserTable)
    }

    /**
     * Any Throwable from vacuum() is logged and turned into false, so a failure never reaches
     * refreshDbSize's caller.
     */
    private fun MessageCache.vacuumDb(): Boolean {
        return try {
            vacuum()
            true
        } catch (e: Throwable) {
            Logger.dev(e)
            false
        }
    }

    /**
     * Only PENDING and FAILED messages are kept in memory. Any other status, such as SUCCEEDED, is
     * dropped without a trace. The caller must hold lock.
     */
    private fun addToMemoryCache(message: BaseMessage) {
        when (message.sendingStatus) {
            SendingStatus.PENDING -> pendingMessages.getOrPut(message.channelUrl) { mutableListOf() }.add(message)
            SendingStatus.FAILED -> failedMessages.getOrPut(message.channelUrl) { mutableListOf() }.add(message)
            else -> {}
        }
    }

    /**
     * Despite the name, this removes the match. It searches the channel's pending list first and
     * looks in the failed list only if nothing pending matched, so at most one cached copy is
     * removed per call.
     */
    private fun findPendingOrFailedMessage(message: BaseMessage): BaseMessage? {
        val colMessage = pendingMessages[message.channelUrl]?.let {
            removeMessageByRequestId(it, message.requestId)
        }

        return colMessage ?: findFailedMessage(message)
    }

    /**
     * Like findPendingOrFailedMessage, this removes the match it returns.
     */
    private fun findFailedMessage(message: BaseMessage): BaseMessage? {
        return failedMessages[message.channelUrl]?.let {
            removeMessageByRequestId(it, message.requestId)
        }
    }

    // Replaces the cached pending/failed copy of the message and reports the status transition.
    private fun applyMessageToCache(message: BaseMessage): CanceledMessage {
        // Removing the old copy before re-adding keeps one entry per requestId. For example, a
        // FAILED message sent again as FAILED is removed and then appended again at the end of the
        // failed list, with type NOTHING.
        val cachedMessage = findPendingOrFailedMessage(message)

        addToMemoryCache(message)

        // Example: the cache holds a PENDING copy and the message arrives as SUCCEEDED. The copy
        // is removed, nothing is re-added, and the type is PENDING_TO_SUCCEEDED. With no cached
        // copy, a new PENDING message gives PENDING_CREATED, and any other status gives NOTHING.
        return CanceledMessage(
            cachedMessage,
            message,
            if (cachedMessage != null) {
                when (cachedMessage.sendingStatus) {
                    SendingStatus.FAILED -> {
                        when (message.sendingStatus) {
                            SendingStatus.SUCCEEDED -> CanceledMessage.Type.FAILED_TO_SUCCEEDED
                            SendingStatus.PENDING -> CanceledMessage.Type.FAILED_TO_PENDING
                            else -> CanceledMessage.Type.NOTHING
                        }
                    }
                    SendingStatus.PENDING -> {
                        when (message.sendingStatus) {
                            SendingStatus.SUCCEEDED -> CanceledMessage.Type.PENDING_TO_SUCCEEDED
                            SendingStatus.FAILED -> CanceledMessage.Type.PENDING_TO_FAILED
                            else -> CanceledMessage.Type.NOTHING
                        }
                    }
                    else -> CanceledMessage.Type.NOTHING
                }
            } else {
                if (message.sendingStatus == SendingStatus.PENDING) CanceledMessage.Type.PENDING_CREATED
                else CanceledMessage.Type.NOTHING
            }
        )
    }

    private fun MessageCache.updateNotificationStatusBeforeInDao(
        channelUrl: String,
        timestamp: Long,
        messageStatus: NotificationMessageStatus
    ): Boolean {
        return updateAllNotificationStatusBefore(channelUrl, timestamp, messageStatus)
    }

    /**
     * Applies the messages in order under one lock and returns one result per input message,
     * including NOTHING results. If two messages in a batch share a requestId, the second one
     * finds and replaces the copy the first one just added.
     */
    private fun updateMemoryCache(messages: List<BaseMessage>): List<CanceledMessage> {
        Logger.dev(">> MessageDataSource::updateMemoryCache messages size: ${messages.size}")
        return try {
            lock.lock()
            messages.map(::applyMessageToCache)
        } finally {
            lock.unlock()
        }
    }

    private fun MessageCache.updatePollToMessagesInDao(channelUrl: String, polls: List<Poll>) {
        updatePollToMessages(channelUrl, polls)
    }

    private fun MessageCache.updatePollUpdateEventInDao(channelUrl: String, pollUpdateEvent: PollUpdateEvent) {
        updatePollUpdateEventToMessage(channelUrl, pollUpdateEvent)
    }

    private fun MessageCache.updatePollVoteEventInDao(channelUrl: String, pollVoteEvent: PollVoteEvent) {
        updatePollVoteEventToMessage(channelUrl, pollVoteEvent)
    }

    /**
     * Returns null if the message isn't stored or applyReactionEvent reports false. The return@let
     * leaves the outer let, so in that case nothing is written back. Otherwise the changed message
     * is upserted and returned.
     */
    private fun MessageCache.applyReactionInDao(channelUrl: String, event: ReactionEventPayload): BaseMessage? {
        return get(channelUrl, event.messageId)?.let { message ->
            message.apply { if (!applyReactionEvent(event)) return@let null }.let {
                upsert(channelUrl, it)
                it
            }
        }
    }

    /**
     * Follows the same path as applyReactionInDao, keyed by event.targetMessageId and applying the
     * thread info update.
     */
    private fun MessageCache.applyThreadInfoInDao(channelUrl: String, event: ThreadInfoUpdateEvent): BaseMessage? {
        return get(channelUrl, event.targetMessageId)?.let { message ->
            message.apply { if (!applyThreadInfoUpdateEvent(event)) return@let null }.let {
                upsert(channelUrl, it)
                it
            }
        }
    }

    /**
     * Returns false without touching the database when logged out or when the channel doesn't
     * support message caching. The memory update in upsertMessages still runs either way.
     */
    private fun upsertDbCache(channel: BaseChannel, messages: List<BaseMessage>): Boolean {
        Logger.dev(">> MessageDataSource::upsertDbCache(), isMessageCacheSupported: ${channel.isMessageCacheSupported}")

        if (isLoggedOut()) return false

        return if (channel.isMessageCacheSupported) {
            runJob(false) { dao -> dao.upsertAllInDao(channel, messages) }
        } else false
    }

    private fun MessageCache.upsertAllInDao(channel: BaseChannel, messages: List<BaseMessage>): Boolean {
        return upsertAll(channel.url, messages)
    }

    /**
     * Only updateMemoryCache's results are used. Entries of type NOTHING are dropped, so callers
     * only receive real status changes.
     */
    private fun filterChangedResults(
        messages: List<BaseMessage>,
        notifyUpsertResults: Boolean = true,
        manualUpsertResults: List<CanceledMessage>? = null
    ): List<CanceledMessage> =
        updateMemoryCache(messages)
            .mapNotNull {
                if (it.type == CanceledMessage.Type.NOTHING) null else it
            }

    /**
     * Clones are marked FAILED and no longer auto-resend registered, and a message whose clone
     * comes back null is skipped. The clones are written per channel first, then applied to
     * memory. A cached PENDING copy therefore becomes a PENDING_TO_FAILED result. Unlike
     * upsertMessages, the NOTHING results are returned too.
     */
    override fun cancelAutoResendMessages(autoResendMessages: List<BaseMessage>): List<CanceledMessage> {
        Logger.dev(">> messages size: ${autoResendMessages.size}")

        val clonedMessages = autoResendMessages.mapNotNull { message ->
            BaseMessage.clone(message)?.apply {
                sendingStatus = SendingStatus.FAILED
                autoResendRegistered = false
            }
        }

        clonedMessages.groupBy {
            it.channelUrl
        }.also { messagesPerChannel ->
            runForcedJob(true, false) { dao ->
                messagesPerChannel.upsertMessagesByChannelInDao(dao)
            }
        }

        return updateMemoryCache(clonedMessages)
    }

    /**
     * Empties the database only. The memory maps are left alone, and clearMemoryCache empties
     * them.
     */
    override fun clearDb(): Boolean {
        Logger.dev(">> MessageDataSource::clearDb()")

        return runForcedJob(true, true) { dao ->
            dao.clearAllMessagesInDao()
        }
    }

    override fun clearMemoryCache() {
        Logger.dev(">> MessageDataSource::clearMemoryCache()")

        try {
            lock.lock()
            failedMessages.clear()
            pendingMessages.clear()
        } finally {
            lock.unlock()
        }
    }

    /**
     * Removes the channel's failed rows in the database first, then drops its whole failed list
     * from memory.
     */
    override fun deleteAllFailedMessages(channel: BaseChannel) {
        Logger.dev(">> MessageDataSource::removeAllFailedMessages()")

        runForcedJob(false, false) { dao ->
            dao.deleteAllFailedMessagesInDao(channel)
        }

        try {
            lock.lock()
            failedMessages.remove(channel.url)
        } finally {
            lock.unlock()
        }
    }

    /**
     * Returns the requestIds of the given messages that were found and removed from the memory
     * failed list. Messages not cached in memory add nothing, whatever the database call removed.
     */
    override fun deleteFailedMessages(channel: BaseChannel, failedMessages: List<BaseMessage>): List<String> {
        Logger.dev(">> MessageDataSource::removeFailedMessages() channel: ${channel.url}, failed messages size: ${failedMessages.size}")

        runForcedJob(emptyList(), false) { dao ->
            dao.deleteFailedMessagesInDao(channel, failedMessages)
        }

        // The failedMessages parameter hides the field of the same name here. The loop walks the
        // list passed in, while findFailedMessage reads and changes the field.
        return mutableListOf<String>().also { removedRequestIds ->
            try {
                lock.lock()
                failedMessages.forEach {
                    findFailedMessage(it)?.requestId?.let { requestId ->
                        removedRequestIds.add(requestId)
                    }
                }
            } finally {
                lock.unlock()
            }
        }
    }

    /**
     * Deletes the stored copy, then removes any pending or failed memory copy with the same
     * requestId. The removed message is discarded.
     */
    override fun deleteLocalMessage(message: BaseMessage) {
        Logger.dev(">> MessageDataSource::cancelMessage(), requestId = ${message.requestId}")

        runForcedJob(emptyList(), false) { dao ->
            dao.deleteLocalMessageInDao(message)
        }

        try {
            lock.lock()
            findPendingOrFailedMessage(message)
        } finally {
            lock.unlock()
        }
    }

    /**
     * Changes only the database. Any pending or failed copies in memory are left in place.
     */
    override fun deleteMessagesBefore(channelUrl: String, messageOffset: Long): Int {
        Logger.dev(">> MessageDataSource::deleteAllBefore(), messageOffset = $messageOffset")

        return runForcedJob(0, false) { dao ->
            dao.deleteMessagesBeforeInDao(channelUrl, messageOffset)
        }
    }

    override fun deleteMessagesByIds(channelUrl: String, messageIds: List<Long>): Int {
        Logger.dev(">> MessageDataSource::deleteAllByIds(). ids: ${messageIds.size}")

        return runForcedJob(0, false) { dao ->
            dao.deleteMessagesByIdsInDao(channelUrl, messageIds)
        }
    }

    /**
     * The memory lists of these channels are cleared before the database delete. Both pending and
     * failed lists go, even when sendingStatus limits which rows are deleted.
     */
    override fun deleteMessagesOfChannels(channelUrls: List<String>, sendingStatus: SendingStatus?): Pair<Int, Long> {
        Logger.dev(">> MessageDataSource::deleteMessagesOfChannels(): ${channelUrls.size}, sendingStatus: $sendingStatus")

        clearMemoryCacheForChannels(channelUrls)

        return runForcedJob(0 to 0L, false) { dao ->
            dao.deleteMessagesOfChannelsInDao(channelUrls, sendingStatus)
        }
    }

    override fun getCountInChunk(channel: BaseChannel): Int {
        Logger.dev(""">> MessageDataSource::getCount(), channelUrl=${channel.url}, chunk={groupChannel.messageChunk}""")

        return runJob(0) { dao ->
            dao.getCountInChunkInDao(channel)
        }
    }

    override fun getMessageCount(channelUrl: String, sendingStatus: SendingStatus?): Int {
        val count = runJob(0) { dao ->
            dao.getMessageCountInDao(channelUrl, sendingStatus)
        }

        Logger.dev(">> MessageDataSource::getMessageCount(). channelUrl: $channelUrl, sendingStatus: $sendingStatus, count: $count")

        return count
    }

    /**
     * Reads without removing, unlike findPendingOrFailedMessage. Unlike the list loaders, it
     * doesn't check the logout state.
     */
    override fun getPendingMessage(channelUrl: String, requestId: String) : BaseMessage? {
        Logger.dev(">> MessageDataSource::getPendingMessage(). channelUrl: $channelUrl, requestId: $requestId")

        return try {
            lock.lock()
            return pendingMessages[channelUrl]?.firstOrNull { it.requestId == requestId }
        } finally {
            lock.unlock()
        }
    }

    override fun loadAllLocalMessages(autoResendEnabled: Boolean) {
        Logger.dev(">> MessageDataSource::loadAllLocalMessages() autoResendEnabled=$autoResendEnabled")

        // Passes a Job object instead of a lambda, so startup loading shares the same runJob path
        // as the DAO calls.
        runJob(null, LoadLocalMessagesCallback(autoResendEnabled, this))
    }

    /**
     * Returns a new list made from every channel's pending list, in the order the channels were
     * first added to the map. It is empty while logged out.
     */
    override fun loadAllPendingMessages(): List<BaseMessage> {
        Logger.dev(">> MessageDataSource::loadAllPendingMessages()")

        if (isLoggedOut()) return emptyList()

        return try {
            lock.lock()
            pendingMessages.values.flatten()
        } finally {
            lock.unlock()
        }
    }

    override fun loadAutoResendRegisteredMessages(): List<BaseMessage> {
        Logger.dev(">> MessageDataSource::loadAutoResendRegisteredMessages()")

        return runJob(emptyList()) { dao ->
            dao.loadAutoResendRegisteredMessagesInDao()
        }
    }

    /**
     * toList() hands back a copy, so later cache changes don't show up in the caller's list. It is
     * empty while logged out or when the channel has no failed messages.
     */
    override fun loadFailedMessages(channel: BaseChannel): List<BaseMessage> {
        Logger.dev(">> MessageDataSource::loadFailedMessages() channel: ${channel.url}")

        if (isLoggedOut()) return emptyList()

        return try {
            lock.lock()
            failedMessages[channel.url]?.toList() ?: emptyList()
        } finally {
            lock.unlock()
        }
    }

    override fun loadMessage(channelUrl: String, messageId: Long, shouldJoinUserTable: Boolean): BaseMessage? {
        Logger.dev(">> MessageDataSource::BaseMessage(), channelUrl: $channelUrl, messageId = $messageId, shouldJoinUserTable = $shouldJoinUserTable")

        return runJob(null) { dao ->
            dao.loadMessageInDao(channelUrl, messageId, shouldJoinUserTable)
        }
    }

    override fun loadMessages(
        ts: Long,
        channel: BaseChannel,
        params: MessageListParams2,
        shouldJoinUserTable: Boolean
    ): List<BaseMessage> {
        Logger.dev(">> MessageDataSource::loadMessages(). ts: $ts, channel: ${channel.url}, params: $params, shouldJoinUserTable: $shouldJoinUserTable")

        return runJob(emptyList()) { dao -> dao.loadMessagesInDao(ts, channel, params, shouldJoinUserTable) }
    }

    /**
     * Returns a copy, as loadFailedMessages does, taken from the pending map.
     */
    override fun loadPendingMessages(channel: BaseChannel): List<BaseMessage> {
        Logger.dev(">> MessageDataSource::loadPendingMessages(). channel: ${channel.url}")

        if (isLoggedOut()) return emptyList()

        return try {
            lock.lock()
            pendingMessages[channel.url]?.toList() ?: emptyList()
        } finally {
            lock.unlock()
        }
    }

    /**
     * Returns false if vacuum threw, because vacuumDb catches the error.
     */
    override fun refreshDbSize(): Boolean {
        return runForcedJob(false, false) { dao ->
            dao.vacuumDb()
        }
    }

    override fun updateAllNotificationMessageStatusBefore(
        channelUrl: String,
        timestamp: Long,
        messageStatus: NotificationMessageStatus
    ): Boolean {
        Logger.dev(">> MessageDataSource::updateAllNotificationMessageStatusBefore(), channelUrl=$channelUrl, timestamp = $timestamp")

        return runJob(false) { dao ->
            dao.updateNotificationStatusBeforeInDao(channelUrl, timestamp, messageStatus)
        }
    }

    override fun updateMessagesWithPolls(channelUrl: String, polls: List<Poll>) {
        Logger.dev(">> MessageDataSource::updatePollToMessage(). channelUrl: $channelUrl, polls: $polls")

        runJob(null) { dao ->
            dao.updatePollToMessagesInDao(channelUrl, polls)
        }
    }

    override fun updatePollUpdateEventToMessage(channelUrl: String, pollUpdateEvent: PollUpdateEvent) {
        Logger.dev(">> MessageDataSource::updatePollUpdateEventToMessage(). channelUrl: $channelUrl, pollUpdateEvent: $pollUpdateEvent")

        runJob(null) { dao ->
            dao.updatePollUpdateEventInDao(channelUrl, pollUpdateEvent)
        }
    }

    override fun updatePollVoteEventToMessage(channelUrl: String, pollVoteEvent: PollVoteEvent) {
        Logger.dev(">> MessageDataSource::updatePollVoteEventToMessage(). channelUrl: $channelUrl, pollVoteEvent: $pollVoteEvent")

        runJob(null) { dao ->
            dao.updatePollVoteEventInDao(channelUrl, pollVoteEvent)
        }
    }

    /**
     * The result is null when the message isn't stored or the event changed nothing.
     */
    override fun updateReaction(channelUrl: String, event: ReactionEventPayload): BaseMessage? {
        Logger.dev(">> MessageDataSource::updateReaction()")

        return runJob(null) { dao ->
            dao.applyReactionInDao(channelUrl, event)
        }
    }

    override fun updateThreadInfo(channelUrl: String, event: ThreadInfoUpdateEvent): BaseMessage? {
        Logger.dev(">> MessageDataSource::updateThreadInfo()")

        return runJob(null) { dao ->
            dao.applyThreadInfoInDao(channelUrl, event)
        }
    }

    /**
     * The first value reports whether the database write ran and succeeded. The second lists only
     * the real pending or failed transitions, worked out from the memory cache, whether or not the
     * database was written.
     */
    override fun upsertMessages(channel: BaseChannel, messages: List<BaseMessage>): Pair<Boolean, List<CanceledMessage>> {
        Logger.dev(">> MessageDataSource::upsertMessages(), isMessageCacheSupported: ${channel.isMessageCacheSupported}")

        val inserted = upsertDbCache(channel, messages)

        val changedMessages = filterChangedResults(messages)

        return inserted to changedMessages
    }
}
