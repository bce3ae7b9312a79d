/*
 * Caches chat messages in an encrypted SQLite table. Each row holds the message's serialized blob,
 * plus copies of fields such as channel, status, timestamps, type and reply data that queries
 * filter on. Reads are built in stages: buildBaseQuery, then appendFilters and extra conditions,
 * then queryMessages, which turns rows back into messages through cursorToMessage. Writes go
 * through toContentValues and upsert, which first removes any unsent local copy with the same
 * request id. Writes that touch several rows run inside writer.cipherTransaction, while reads use
 * the reader connection.
 */
package app.message2

import android.content.ContentValues
import android.database.Cursor
import android.database.SQLException
import android.util.Log
import app.channel.BaseChannel
import app.channel.FeedChannel
import app.channel.GroupChannel
import app.channel.TargetType
import app.channel.eitherGroupOrFeed
import app.database.TIME_TO_KEEP_AUTO_RESEND
import app.database.bindSenderUserData
import app.database.GroupChannelValuesWriter
import app.database.MessageChunkResetter
import app.database.MessageChunkUpdater
import app.database.cipherTransaction
import app.errors.ErrorCodes
import app.message.AbstractMessage
import app.message.AdminMessage
import app.message.BaseMessage
import app.message.FileMessage
import app.message.MessageKind
import app.message.NotificationMessageStatus
import app.message.ReplyType
import app.message.SendingStatus
import app.message.UserMessage
import cache.CacheSchema
import channel.cache.CipherDao
import channel.cache.MessageCache
import logging.LogTag.DB
import logging.Logger
import net.zetetic.database.sqlcipher.SQLiteDatabase
import net.zetetic.database.sqlcipher.SQLiteQueryBuilder
import params.MessageListParams2
import poll.Poll
import poll.PollUpdateEvent
import poll.PollVoteEvent
import app.user.Member
import app.user.MutedUser
import app.user.Sender as Sender2
import app.user.User

/**
 * Implements MessageCache on top of CipherDao. It is given separate writer and reader connections:
 * deletes, inserts and transactions use the writer, and builder queries run against the reader.
 */
internal class SqlcipherMessageDaoImpl(
    writer: SQLiteDatabase,
    reader: SQLiteDatabase,
) : CipherDao<BaseMessage>(writer, reader), MessageCache {
    /**
     * Adds the list filters from the params to a builder that already has a WHERE condition. Each
     * clause starts with " AND ", so this must run after buildBaseQuery has written the
     * sending_status condition, or the SQL would begin with AND.
     */
    private fun SQLiteQueryBuilder.appendFilters(params: MessageListParams2): SQLiteQueryBuilder {
        // TargetType.ALL adds no condition; any other type limits rows to that message_type,
        // escaped as a string literal.
        params.messageTypeFilter.takeIf { it != TargetType.ALL }?.let {
            appendWhere(" AND ")
            appendWhere("message_type = ")
            appendWhereEscapeString(it.value)
        }
        // A null sender list adds no condition. A list limits rows to those senders, with the IN
        // list text coming from CipherDao.toQueryString.
        params.senderUserIds?.let {
            appendWhere(" AND ")
            appendWhere("sender_user_id IS NOT NULL AND sender_user_id IN ${CipherDao.toQueryString(it)}")
        }
        // The custom type filter is skipped when the set is empty or contains "*". For example,
        // {"a", "*"} matches every custom type, including null.
        params.refinedCustomTypes.takeIf { it.isNotEmpty() && "*" !in it }?.let {
            appendWhere(" AND ")
            appendWhere("custom_type IS NOT NULL AND custom_type IN ${CipherDao.toQueryString(it.toList())}")
        }
        // The reply filter works on the parent_message_id and is_reply_to_channel columns written
        // by toContentValues. Reply types other than the two listed leave replies unfiltered.
        when (params.replyType) {
            // A parent id of zero or less counts as a top-level message, so NONE keeps only
            // top-level messages.
            ReplyType.NONE -> {
                appendWhere(" AND ")
                appendWhere("parent_message_id <= 0")
            }

            // The parentheses keep the OR inside this clause, so it cannot escape the earlier AND
            // conditions. The clause keeps top-level messages plus replies flagged as also sent to
            // the channel.
            ReplyType.ONLY_REPLY_TO_CHANNEL -> {
                appendWhere(" AND ")
                appendWhere("(")
                appendWhere("parent_message_id <= 0")
                appendWhere(" OR ")
                appendWhere("is_reply_to_channel = 1")
                appendWhere(")")
            }

            else -> Unit
        }
        return this
    }

    /**
     * Starts every message query with a sending_status condition and, when a URL is given, a
     * channel_url condition. A null channelUrl searches all channels, which is how the loadAll*
     * methods work.
     */
    private fun buildBaseQuery(
        channelUrl: String?,
        sendingStatus: SendingStatus,
        shouldJoinUserTable: Boolean,
    ): SQLiteQueryBuilder {
        val query = SQLiteQueryBuilder()
        // The LEFT OUTER JOIN keeps messages whose sender has no row in the user table; their user
        // columns just come back null.
        query.tables =
            if (shouldJoinUserTable) {
                "sendbird_message_table LEFT OUTER JOIN sendbird_user_table ON sendbird_message_table.sender_user_id = sendbird_user_table.user_id"
            } else {
                "sendbird_message_table"
            }
        query.appendWhere("sending_status = ")
        query.appendWhereEscapeString(sendingStatus.value)

        if (channelUrl != null) {
            query.appendWhere(" AND ")
            query.appendWhere("channel_url = ")
            query.appendWhereEscapeString(channelUrl)
        }
        return query
    }

    /**
     * Query for successfully sent messages in one channel, with the list filters from params
     * applied. Used by every branch of loadMessages.
     */
    private fun buildChannelQuery(
        channel: BaseChannel,
        params: MessageListParams2,
        shouldJoinUserTable: Boolean,
    ): SQLiteQueryBuilder {
        val query = buildBaseQuery(channel.url, SendingStatus.SUCCEEDED, shouldJoinUserTable)
        return query.appendFilters(params)
    }

    /**
     * Turns the current cursor row into a message by decoding the serialized_data blob. The other
     * columns are only used when shouldJoinUserTable is true, to attach the sender's user data.
     */
    private fun cursorToMessage(
        c: Cursor,
        shouldJoinUserTable: Boolean,
    ): BaseMessage? {
        val serializedData = c.getBlob(c.getColumnIndexOrThrow("serialized_data"))
        var entity: BaseMessage? = null
        // The subject is the constant BaseMessage::class, so the branch that lists
        // BaseMessage::class is the one that matches. That branch decodes the blob as a message
        // and binds the joined sender columns when asked.
        when (BaseMessage::class) {
            GroupChannel::class, FeedChannel::class, BaseChannel::class -> {
                BaseChannel.createInstanceFromSerializedData(serializedData)?.apply {
                    val syncedRangeOldest = c.getLong(c.getColumnIndexOrThrow("synced_range_oldest"))
                    val syncedRangeLatest = c.getLong(c.getColumnIndexOrThrow("synced_range_latest"))
                    if (syncedRangeOldest > 0 && syncedRangeLatest > 0) {
                        val syncPrevEnded = c.getInt(c.getColumnIndexOrThrow("synced_range_prev_done")) == 1
                        eitherGroupOrFeed(MessageChunkUpdater(syncedRangeOldest, syncedRangeLatest, syncPrevEnded))
                    } else {
                        eitherGroupOrFeed(MessageChunkResetter)
                    }
                    val rowId: Long? =
                        try {
                            c.getLong(c.getColumnIndexOrThrow("rowid"))
                        } catch (e: IllegalStateException) {
                            Logger.dev("Failed to get rowId from cursor: ${Log.getStackTraceString(e)}")
                            null
                        }
                    rowId?.let { this._dbRowId = it }
                }
            }

            // The `as? BaseMessage?` cast returns null when decoding fails or gives another type.
            // queryMessages then skips that row.
            UserMessage::class, FileMessage::class, AdminMessage::class, BaseMessage::class -> {
                entity = BaseMessage.buildFromSerializedData(serializedData) as? BaseMessage?
                if (shouldJoinUserTable && entity != null) bindSenderUserData(c, entity)
            }

            User::class, Sender2::class, Member::class, MutedUser::class -> User.buildFromSerializedData(serializedData)
        }
        return entity
    }

    /**
     * Deletes one channel's messages, optionally only those with the given status. Returns the
     * deleted row count together with the total blob size of the deleted rows. The size is only
     * measured when a status is given; without one, the second value stays 0.
     */
    internal fun deleteAllInChannel(
        channelUrl: String,
        sendingStatus: SendingStatus?,
    ): Pair<Int, Long> {
        Logger.devt(DB, ">> SqlcipherMessageDaoImpl::deleteAll(), channelUrl=$channelUrl, sendingStatus: $sendingStatus")
        val whereClause: String
        val whereArgs: Array<String>
        var currentVolumeBytes: Long = 0L
        if (sendingStatus != null) {
            whereClause =
                "channel_url = ? AND sending_status = ?"
            whereArgs = arrayOf(channelUrl, sendingStatus.value)

            val query =
                buildBaseQuery(
                    channelUrl,
                    sendingStatus,
                    shouldJoinUserTable = false,
                )

            // Reads the matching rows before deleting them, so their serialized sizes can be added
            // up. For example, blobs of 400 and 600 bytes give 1000.
            query
                .query(reader, CacheSchema.MESSAGE_COLUMNS_SERIALIZE, null, null, null, null, null)
                ?.use { cursor ->
                    if (cursor.isAfterLast.not()) {
                        // The cursor is only moved to its first row when it is not already past
                        // the end, so an empty result reads nothing.
                        cursor.moveToFirst()
                    }
                    while (cursor.isAfterLast.not()) {
                        val serializedData = cursor.getBlob(cursor.getColumnIndexOrThrow("serialized_data"))
                        currentVolumeBytes += serializedData.size.toLong()
                        cursor.moveToNext()
                    }
                }
        } else {
            whereClause = "channel_url = ?"
            whereArgs = arrayOf(channelUrl)
        }
        // The delete uses bound arguments with the same channel and status as the size query, so
        // both work on the same set of rows.
        val affectedRows = this@SqlcipherMessageDaoImpl.delete("sendbird_message_table", whereClause, whereArgs)
        return affectedRows to currentVolumeBytes
    }

    /**
     * Removes the stored failed copy of one message, found by its request id. Returns true only
     * when the message itself is FAILED and at least one FAILED row with that request id was
     * deleted.
     */
    internal fun deleteFailedMessage(
        channel: BaseChannel,
        message: BaseMessage,
    ): Boolean {
        Logger.devt(
            DB,
            "deleteFailedMessage in channel: ${channel.url}, messageId: ${message.messageId}, requestId: ${message.requestId}",
        )
        // The && short-circuits, so a message that is not FAILED never reaches the delete.
        return message.sendingStatus == SendingStatus.FAILED &&
            delete(
                "sendbird_message_table",
                "channel_url = ? AND request_id = ? AND sending_status = ?",
                arrayOf(channel.url, message.requestId, SendingStatus.FAILED.value),
            ) >= 1
    }

    /**
     * Deletes every row for this request id whose status is anything but SUCCEEDED, which covers
     * both pending and failed copies. A confirmed message with the same request id is kept.
     */
    internal fun deletePendingMessage(
        channelUrl: String,
        message: BaseMessage,
    ): Boolean =
        delete(
            "sendbird_message_table",
            "channel_url = ? AND request_id = ? AND NOT sending_status = ?",
            arrayOf(channelUrl, message.requestId, SendingStatus.SUCCEEDED.value),
        ) >= 1

    /**
     * Runs a prepared builder and decodes every row, skipping rows that cannot be decoded. A
     * negative limit means no LIMIT clause; when joined, the wider column set is selected.
     */
    private fun queryMessages(
        builder: SQLiteQueryBuilder,
        order: String?,
        limit: Int,
        shouldJoinUserTable: Boolean,
    ): List<BaseMessage> {
        Logger.devt(DB, "loadMessage(), query builder: $builder, order: $order, limit: $limit")

        val messages = mutableListOf<BaseMessage>()
        builder
            .query(
                reader,
                if (shouldJoinUserTable) CacheSchema.MESSAGE_JOIN_USER_COLUMNS_SERIALIZE else CacheSchema.MESSAGE_COLUMNS_SERIALIZE,
                null,
                null,
                null,
                null,
                order,
                if (limit >= 0) "$limit" else null,
            )?.use { cursor ->
                if (cursor.isAfterLast.not()) {
                    cursor.moveToFirst()
                }
                while (cursor.isAfterLast.not()) {
                    // Rows that fail to decode are dropped, so the result can hold fewer messages
                    // than the limit.
                    cursorToMessage(cursor, shouldJoinUserTable)?.let { messages.add(it) }
                    cursor.moveToNext()
                }
            }
        Logger.devt(DB, "++ total fetched message size=${messages.size}")
        return messages
    }

    /**
     * Finds the channel's sent messages created strictly before ts whose notification status
     * differs from the given one, meaning the rows that updateAllNotificationStatusBefore still
     * has to change.
     */
    private fun loadMessagesWithoutNotification(
        channelUrl: String,
        ts: Long,
        status: NotificationMessageStatus,
    ): List<BaseMessage> {
        val builder = buildBaseQuery(channelUrl, SendingStatus.SUCCEEDED, shouldJoinUserTable = false)
        builder.appendWhere(" AND ")
        // ts is a Long, so putting it straight into the SQL yields a plain number.
        builder.appendWhere("created_at < $ts")
        builder.appendWhere(" AND ")
        builder.appendWhere("notification_message_status != ")
        builder.appendWhereEscapeString(status.value)
        return queryMessages(builder, null, -1, shouldJoinUserTable = false)
    }

    /**
     * Deletes every row in the table, across all channels.
     */
    override fun clear() {
        Logger.devt(DB, ">> SqlcipherMessageDaoImpl::clear()")
        delete("sendbird_message_table", null, null)
    }

    override fun count(): Int {
        Logger.devt(DB, ">> SqlcipherMessageDaoImpl::count()")
        return count("sendbird_message_table", null, null)
    }

    /**
     * Counts one channel's rows. A null sendingStatus counts every status.
     */
    override fun countIn(
        channelUrl: String,
        sendingStatus: SendingStatus?,
    ): Int {
        Logger.devt(DB, ">> SqlcipherMessageDaoImpl::count(). channelUrl: $channelUrl, sendingStatus: $sendingStatus")
        val whereClause: String
        val whereArgs: Array<String>
        if (sendingStatus == null) {
            whereClause = "channel_url = ?"
            whereArgs = arrayOf(channelUrl)
        } else {
            whereClause =
                "channel_url = ? AND sending_status = ?"
            whereArgs = arrayOf(channelUrl, sendingStatus.value)
        }
        val count = count("sendbird_message_table", whereClause, whereArgs)
        Logger.devt(DB, ">> SqlcipherMessageDaoImpl::count(). count: $count")
        return count
    }

    /**
     * Runs deleteAllInChannel for each URL inside one transaction and adds up both values. For
     * example, (3, 1200) and (2, 800) give (5, 2000).
     */
    override fun deleteAll(
        channelUrls: List<String>,
        sendingStatus: SendingStatus?,
    ): Pair<Int, Long> {
        Logger.devt(DB, ">> SqlcipherMessageDaoImpl::deleteAll(), channelUrl size=${channelUrls.size}, sendingStatus=$sendingStatus")
        var affectedRows = 0
        var currentVolumeBytes: Long = 0L
        return writer.cipherTransaction {
            channelUrls.forEach { channelUrl ->
                val result =
                    deleteAllInChannel(
                        channelUrl = channelUrl,
                        sendingStatus = sendingStatus,
                    )
                affectedRows += result.first
                currentVolumeBytes += result.second
            }
            affectedRows to currentVolumeBytes
        }
    }

    /**
     * The bound is inclusive, so a message created exactly at ts is deleted too.
     */
    override fun deleteAllBefore(
        channelUrl: String,
        ts: Long,
    ): Int {
        Logger.devt(DB, "deleteAllBefore in channel: $channelUrl, ts: $ts")
        val affectedRows =
            delete(
                "sendbird_message_table",
                "channel_url = ? AND created_at <= ?",
                arrayOf(channelUrl, "$ts"),
            )
        Logger.devt(DB, "deleteAllBefore(). affectedRows: $affectedRows")
        return affectedRows
    }

    /**
     * Deletes one row per id inside a single transaction and returns the total removed. An empty
     * list returns 0 before any transaction is opened.
     */
    override fun deleteAllByIds(
        channelUrl: String,
        messageIds: List<Long>,
    ): Int {
        Logger.devt(DB, ">> SqlcipherMessageDaoImpl::deleteAllByIds(), url: $channelUrl, size=${messageIds.size}")
        if (messageIds.isEmpty()) return 0
        var affectedRows = 0
        return writer.cipherTransaction {
            messageIds.forEach {
                // The lambda's affectedRows is the count for this one id; the running total
                // outside it is a separate variable.
                affectedRows +=
                    super.delete(
                        "sendbird_message_table",
                        "channel_url = ? AND message_id = ?",
                        arrayOf(channelUrl, "$it"),
                    ).also { affectedRows ->
                        Logger.devt(DB, "deleteAllByIds(). [$it] affectedRows : $affectedRows")
                    }
            }
            affectedRows
        }
    }

    /**
     * Removes all FAILED rows in the channel. Returns true if at least one row was deleted.
     */
    override fun deleteAllFailedMessages(channel: BaseChannel): Boolean {
        Logger.devt(DB, "deleteAllFailedMessages in channel: ${channel.url}")
        return delete(
            "sendbird_message_table",
            "channel_url = ? AND sending_status = ?",
            arrayOf(channel.url, SendingStatus.FAILED.value),
        ) >= 1
    }

    /**
     * Returns the request ids of the messages whose failed rows were actually deleted. Messages
     * that were not FAILED, or had no matching row, are left out.
     */
    override fun deleteFailedMessages(
        channel: BaseChannel,
        messages: List<BaseMessage>,
    ): List<String> {
        Logger.devt(DB, "deleteFailedMessages in channel: ${channel.url}, messages: ${messages.size}")
        return writer.cipherTransaction {
            messages
                .filter { deleteFailedMessage(channel, it) }
                .map { it.requestId }
        }
    }

    /**
     * Runs at start-up on pending messages. Messages not registered for auto-resend become FAILED
     * with an ack timeout error. Registered messages become FAILED and unregistered when
     * auto-resend is off or they are older than TIME_TO_KEEP_AUTO_RESEND. Whatever is still
     * pending afterwards is returned.
     */
    override fun deleteInvalidAndLoadAllPendingMessages(autoResendEnabled: Boolean): List<BaseMessage> {
        Logger.devt(DB, "deleteInvalidAndLoadAllPendingMessages. autoResendEnabled=$autoResendEnabled")
        return writer.cipherTransaction {
            val pendingMessages = loadAllPendingMessages()
            // Messages created before this time are too old to auto-resend. For example, with now
            // = 10,000 and a window of 3,000, a message created at 6,000 is expired.
            val minCreatedAt = System.currentTimeMillis() - TIME_TO_KEEP_AUTO_RESEND
            pendingMessages.forEach { message ->
                if (!message.isAutoResendRegistered) {
                    // The change is applied to a clone, not the loaded message. upsert's
                    // deletePendingMessage then removes the old PENDING row before the FAILED copy
                    // is inserted. If clone returns null, the message stays pending.
                    BaseMessage.clone(message)
                        ?.apply {
                            sendingStatus = SendingStatus.FAILED
                            _errorCode = ErrorCodes.ERR_ACK_TIMEOUT
                        }?.also { this@SqlcipherMessageDaoImpl.upsert(message.channelUrl, it) }
                } else if (!autoResendEnabled || message.createdAt < minCreatedAt) {
                    BaseMessage.clone(message)?.apply {
                        sendingStatus = SendingStatus.FAILED
                        isAutoResendRegistered = false
                    }?.also { this@SqlcipherMessageDaoImpl.upsert(message.channelUrl, it) }
                }
            }
            // Loads the pending list again, so the result only holds rows the loop left unchanged.
            loadAllPendingMessages()
        }
    }

    /**
     * Deletes each message's unsent local copy inside one transaction. Returns one Boolean per
     * input message, in the same order.
     */
    override fun deleteLocalMessages(
        channelUrl: String,
        messages: List<BaseMessage>,
    ): List<Boolean> {
        Logger.devt(DB, ">> SqlcipherMessageDaoImpl::deleteLocalMessages()")
        return writer.cipherTransaction {
            messages.map { deletePendingMessage(channelUrl, it) }
        }
    }

    /**
     * Looks up one message by channel and id, optionally with the sender's user columns joined in.
     * Returns null when no row matches.
     */
    override fun get(
        channelUrl: String,
        messageId: Long,
        shouldJoinUserTable: Boolean,
    ): BaseMessage? {
        Logger.devt(DB, ">> SqlcipherMessageDaoImpl::getMessage()")
        val whereArgs = arrayOf(channelUrl, "$messageId")
        val tableNameJoinInfo =
            if (shouldJoinUserTable) {
                "sendbird_message_table LEFT OUTER JOIN sendbird_user_table ON sendbird_message_table.sender_user_id = sendbird_user_table.user_id"
            } else {
                "sendbird_message_table"
            }
        return query(
            tableName = tableNameJoinInfo,
            columns = if (shouldJoinUserTable) CacheSchema.MESSAGE_JOIN_USER_COLUMNS_SERIALIZE else CacheSchema.MESSAGE_COLUMNS_SERIALIZE,
            selection = "channel_url = ? AND message_id = ?",
            selectionArgs = whereArgs,
            groupBy = null,
        )?.use { c ->
            if (c.isAfterLast) return null
            // Only the first row is decoded, even if several match.
            c.moveToFirst()
            cursorToMessage(c, shouldJoinUserTable)
        }
    }

    /**
     * Counts all stored rows in the channel, whatever their status, created inside the channel's
     * message chunk, with both ends included. Returns 0 when the channel has no chunk or the query
     * returns no cursor.
     */
    override fun getCountInChunk(channel: BaseChannel): Int {
        val chunk = channel.eitherGroupOrFeed { it.messageChunk }
        Logger.devt(DB, ">> SqlcipherMessageDaoImpl::getChunkMessageCount(${channel.url}). chunk=$chunk")
        val chunkMessageCount =
            chunk
                ?.let {
                    val selection = "channel_url = ? AND created_at >= ? AND created_at <= ?"
                    val selectionArgs =
                        arrayOf(
                            channel.url,
                            "${chunk.oldestTs}",
                            "${chunk.latestTs}",
                        )
                    // A null column list selects every column. Only the cursor's row count is
                    // used.
                    query(
                        "sendbird_message_table",
                        null,
                        selection,
                        selectionArgs,
                        null,
                        null,
                    )?.use { c ->
                        c.count.also { count ->
                            Logger.devt(DB, ">> SqlcipherMessageDaoImpl::getChunkMessageCount(). count: $count")
                        }
                    } ?: 0
                } ?: 0
        return chunkMessageCount
    }

    /**
     * Table name used by the CipherDao base class.
     */
    override val tableName: String
        get() = "sendbird_message_table"

    /**
     * Loads failed messages from every channel, oldest first.
     */
    override fun loadAllFailedMessages(): List<BaseMessage> {
        Logger.devt(DB, "loadAllFailedMessages")
        val builder = buildBaseQuery(null, SendingStatus.FAILED, shouldJoinUserTable = false)
        return queryMessages(builder, "created_at ASC", -1, shouldJoinUserTable = false)
    }

    override fun loadAllPendingMessages(): List<BaseMessage> {
        Logger.devt(DB, "loadAllPendingMessages")
        val builder = buildBaseQuery(null, SendingStatus.PENDING, shouldJoinUserTable = false)
        return queryMessages(builder, "created_at ASC", -1, shouldJoinUserTable = false)
    }

    /**
     * Loads pending messages flagged for auto-resend, from every channel, oldest first. The flag
     * is the auto_resend_registered column written by toContentValues.
     */
    override fun loadAutoResendRegisteredMessages(): List<BaseMessage> {
        Logger.devt(DB, "loadAutoResendRegisteredMessages")
        val builder = buildBaseQuery(null, SendingStatus.PENDING, shouldJoinUserTable = false)
        builder.appendWhere(" AND ")
        builder.appendWhere("auto_resend_registered = 1")
        return queryMessages(builder, "created_at ASC", -1, shouldJoinUserTable = false)
    }

    override fun loadFailedMessages(channel: BaseChannel): List<BaseMessage> {
        Logger.devt(DB, "loadFailedMessages for channel: ${channel.url}")
        val builder = buildBaseQuery(channel.url, SendingStatus.FAILED, shouldJoinUserTable = false)
        return queryMessages(builder, "created_at ASC", -1, shouldJoinUserTable = false)
    }

    /**
     * Loads messages around ts in ascending created_at order. It combines up to nextResultSize
     * newer messages, the messages exactly at ts, and up to previousResultSize older messages,
     * then reverses the list when params.reverse is set.
     */
    override fun loadMessages(
        ts: Long,
        channel: BaseChannel,
        params: MessageListParams2,
        shouldJoinUserTable: Boolean,
    ): List<BaseMessage> {
        Logger.devt(DB, ">> SqlcipherMessageDaoImpl::loadMessages(), ts=$ts, channel: ${channel.url}, params: $params")

        val messages = mutableListOf<BaseMessage>()

        // Newer messages come first in the list, oldest of them first. Later steps insert at index
        // 0, so they end up in front of these.
        fun nextMessages(nextResultSize: Int) {
            val builder = buildChannelQuery(channel, params, shouldJoinUserTable)
            builder.appendWhere(" AND ")
            builder.appendWhere("created_at > $ts")

            val list = queryMessages(builder, "created_at ASC", nextResultSize, shouldJoinUserTable)
            Logger.devt(DB, ">> SqlcipherMessageDaoImpl::loadMessages(). nextResultSize: $nextResultSize, listSize: ${list.size}")
            messages.addAll(list)
        }

        // Messages exactly at ts are not limited by a count. They are inserted in front of the
        // newer ones.
        fun equalsMessages() {
            val builder = buildChannelQuery(channel, params, shouldJoinUserTable)
            builder.appendWhere(" AND ")
            builder.appendWhere("created_at = $ts")

            val list = queryMessages(builder, "created_at ASC", -1, shouldJoinUserTable)
            Logger.devt(DB, ">> SqlcipherMessageDaoImpl::loadMessages(). equals listSize: ${list.size}")
            messages.addAll(0, list)
        }

        // Queries older messages newest first, so the LIMIT keeps the ones nearest to ts, then
        // reverses them back to ascending order. They are inserted in front of everything else.
        fun prevMessages(prevResultSize: Int) {
            val builder = buildChannelQuery(channel, params, shouldJoinUserTable)
            builder.appendWhere(" AND ")
            builder.appendWhere("created_at < $ts")

            // A channel offset timestamp above zero is an exclusive lower bound. Older messages at
            // or before it are never returned.
            val offsetTs = channel.eitherGroupOrFeed { groupChannel -> groupChannel.messageOffsetTimestamp } ?: 0L
            if (offsetTs > 0L) {
                builder.appendWhere(" AND ")
                builder.appendWhere("created_at > $offsetTs")
            }

            val list =
                queryMessages(builder, "created_at DESC", prevResultSize, shouldJoinUserTable)
                    .reversed()
            Logger.devt(DB, ">> SqlcipherMessageDaoImpl::loadMessages(). prevResultSize: $prevResultSize, listSize: ${list.size}")
            messages.addAll(0, list)
        }

        // The order of these three calls matters because each later step prepends. For example,
        // ts=100, prev=2, next=2, rows at 80, 90, 100, 110, 120, 130: next gives 110, 120, equal
        // gives 100, prev gives 80, 90, and the result is 80, 90, 100, 110, 120.
        params.nextResultSize.takeIf { it > 0 }?.let { nextMessages(it) }
        // This reads as (previous > 0 && next > 0) || inclusive. Messages at ts are added when
        // both directions are asked for, or when inclusive is set.
        if (params.previousResultSize > 0 && params.nextResultSize > 0 || params.inclusive) equalsMessages()
        params.previousResultSize.takeIf { it > 0 }?.let { prevMessages(it) }

        Logger.devt(DB, ">> SqlcipherMessageDaoImpl::loadMessages(). total size: ${messages.size}")
        return when (params.reverse) {
            true -> messages.reversed()
            else -> messages
        }
    }

    /**
     * Loads one channel's pending messages, oldest first.
     */
    override fun loadPendingMessages(channel: BaseChannel): List<BaseMessage> {
        Logger.devt(DB, "loadPendingMessages in channel: ${channel.url}")
        val builder = buildBaseQuery(channel.url, SendingStatus.PENDING, shouldJoinUserTable = false)
        return queryMessages(builder, "created_at ASC", -1, shouldJoinUserTable = false)
    }

    /**
     * Overwrites the stored row only when its updated_at is not newer than the message's, so older
     * data cannot replace a newer copy. Returns the number of rows changed, which is 0 when the
     * stored copy is newer or missing.
     */
    override fun update(
        channelUrl: String,
        message: BaseMessage,
    ): Long =
        super.update(
            "sendbird_message_table",
            toContentValues(message),
            "channel_url = ? AND updated_at <= ? AND message_id = ?",
            arrayOf(channelUrl, "${message.updatedAt}", "${message.messageId}"),
        ).toLong()

    /**
     * Sets the given notification status on every sent message before ts that does not already
     * have it, in one transaction. Returns true once the loop finishes.
     */
    override fun updateAllNotificationStatusBefore(
        channelUrl: String,
        ts: Long,
        messageStatus: NotificationMessageStatus,
    ): Boolean {
        Logger.devt(DB, "updateAllNotificationStatusBefore in channel: $channelUrl, ts: $ts, messageStatus: $messageStatus")
        return writer.cipherTransaction {
            // updatedAt is unchanged, so update's updated_at <= check passes against the row that
            // was just read.
            loadMessagesWithoutNotification(channelUrl, ts, messageStatus).forEach {
                it.notificationMessageStatus = messageStatus
                update(channelUrl, it)
            }
            true
        }
    }

    /**
     * For each poll, loads the message it belongs to and stores it again only when applyPoll
     * returns true. Messages not in the cache are skipped.
     */
    override fun updatePollToMessages(
        channelUrl: String,
        polls: List<Poll>,
    ) {
        writer.cipherTransaction {
            polls.forEach { poll ->
                get(channelUrl, poll.messageId)?.takeIf { it.applyPoll(poll) }
                    ?.also { upsert(channelUrl, it) }
            }
        }
    }

    /**
     * Applies the event to the cached message's poll, if it has one. The message is stored again
     * even when it has no poll.
     */
    override fun updatePollUpdateEventToMessage(
        channelUrl: String,
        pollUpdateEvent: PollUpdateEvent,
    ) {
        writer.cipherTransaction {
            get(channelUrl, pollUpdateEvent.messageId)?.also {
                it.poll?.applyPollUpdateEvent(pollUpdateEvent)
                upsert(channelUrl, it)
            }
        }
    }

    override fun updatePollVoteEventToMessage(
        channelUrl: String,
        pollVoteEvent: PollVoteEvent,
    ) {
        writer.cipherTransaction {
            get(channelUrl, pollVoteEvent.messageId)?.also {
                it.poll?.applyPollVoteEvent(pollVoteEvent)
                upsert(channelUrl, it)
            }
        }
    }

    /**
     * Stores a message, replacing any unsent local copy with the same request id. It inserts a new
     * row, or updates the existing row when the insert fails. Returns the insert's row id, or the
     * update's row count when it falls back to updating.
     */
    override fun upsert(
        channelUrl: String,
        message: BaseMessage,
    ): Long {
        Logger.devt(
            DB,
            ">> SqlcipherMessageDaoImpl::upsert() messageId:[${message.messageId}], requestId: [${message.requestId}]",
        )

        // The values are built before the transaction opens, so the insert and the update work
        // from the same snapshot of the message.
        val contentValues = toContentValues(message)
        return writer.cipherTransaction {
            // Removing the pending or failed copy first means a confirmed message replaces the
            // local copy instead of appearing next to it.
            deletePendingMessage(channelUrl, message)
            try {
                super.insertOrThrow("sendbird_message_table", contentValues)
            } catch (e: SQLException) {
                // An SQLException, such as a constraint conflict with an existing row, falls back
                // to the updated_at-guarded update.
                update(channelUrl, message)
            }
        }
    }

    /**
     * Upserts every message in one transaction. An empty list returns false without touching the
     * database; otherwise the result is true.
     */
    override fun upsertAll(
        channelUrl: String,
        messages: List<BaseMessage>,
    ): Boolean {
        if (messages.isEmpty()) return false
        Logger.devt(DB, ">> SqlcipherMessageDaoImpl::upsertAll() count: ${messages.size}")
        return writer.cipherTransaction {
            messages.forEach { message ->
                upsert(channelUrl, message)
            }
            true
        }
    }

    /**
     * Rebuilds the database file on the writer connection. SQLite rejects VACUUM inside an open
     * transaction, so this must not be called from inside cipherTransaction.
     */
    override fun vacuum() {
        Logger.devt(DB, ">> SqlcipherMessageDaoImpl::vacuum()")
        writer.execSQL("VACUUM")
    }

    /**
     * Decodes a row for the CipherDao base class the same way cursorToMessage does, but never
     * binds sender user data.
     */
    override fun cursorToEntity(cursor: Cursor): BaseMessage? {
        val serializedData = cursor.getBlob(cursor.getColumnIndexOrThrow("serialized_data"))

        var entity: BaseMessage? = null
        when (BaseMessage::class) {
            GroupChannel::class, FeedChannel::class, BaseChannel::class -> {
                BaseChannel.createInstanceFromSerializedData(serializedData)?.apply {
                    val syncedRangeOldest = cursor.getLong(cursor.getColumnIndexOrThrow("synced_range_oldest"))
                    val syncedRangeLatest = cursor.getLong(cursor.getColumnIndexOrThrow("synced_range_latest"))
                    if (syncedRangeOldest > 0 && syncedRangeLatest > 0) {
                        val syncPrevEnded = cursor.getInt(cursor.getColumnIndexOrThrow("synced_range_prev_done")) == 1
                        eitherGroupOrFeed(MessageChunkUpdater(syncedRangeOldest, syncedRangeLatest, syncPrevEnded))
                    } else {
                        eitherGroupOrFeed(MessageChunkResetter)
                    }
                    val rowId: Long? =
                        try {
                            cursor.getLong(cursor.getColumnIndexOrThrow("rowid"))
                        } catch (e: IllegalStateException) {
                            Logger.dev("Failed to get rowId from cursor: ${Log.getStackTraceString(e)}")
                            null
                        }
                    rowId?.let { this._dbRowId = it }
                }
            }

            UserMessage::class, FileMessage::class, AdminMessage::class, BaseMessage::class -> {
                entity = BaseMessage.buildFromSerializedData(serializedData) as? BaseMessage?
            }

            User::class, Sender2::class, Member::class, MutedUser::class -> User.buildFromSerializedData(serializedData)
        }
        return entity
    }

    /**
     * Maps a message to the table's columns. serialized_data is what gets read back; the other
     * columns exist so queries and deletes can filter without decoding blobs. As in
     * cursorToEntity, the branch listing BaseMessage::class is the one that matches.
     */
    override fun toContentValues(content: BaseMessage): ContentValues {
        val cv = ContentValues()
        when (BaseMessage::class) {
            GroupChannel::class, FeedChannel::class, BaseChannel::class -> {
                val channel = content as BaseChannel
                channel.eitherGroupOrFeed(GroupChannelValuesWriter(cv))
                cv.put("serialized_data", channel.serialize())
                cv.put("channel_type", channel.channelType.value)
            }

            UserMessage::class, FileMessage::class, MessageKind::class, AdminMessage::class, BaseMessage::class -> {
                cv.put("channel_url", content.channelUrl)
                cv.put("channel_type", content.channelType.value)
                cv.put("message_id", content.messageId)
                cv.put("request_id", content.requestId)
                cv.put("created_at", content.createdAt)
                cv.put("updated_at", content.updatedAt)
                cv.put("sending_status", content.sendingStatus.value)
                cv.put("notification_message_status", content.notificationMessageStatus.value)
                cv.put("custom_type", content.customType)
                // Messages without a sender get an empty string rather than null. The sender
                // filter's IS NOT NULL check therefore does not exclude them.
                cv.put("sender_user_id", content._sender?.userId ?: "")

                // The first matching check decides the type: UserMessage first, then
                // AbstractMessage, then AdminMessage. Changing the order can change which type a
                // message is stored with.
                var messageType = ""
                if (content is UserMessage) {
                    messageType = TargetType.USER.value
                } else if (content is AbstractMessage) {
                    messageType = TargetType.FILE.value
                } else if (content is AdminMessage) {
                    messageType = TargetType.ADMIN.value
                }
                cv.put("message_type", messageType) // for BaseMessage

                // appendFilters relies on these two columns for its reply filters.
                cv.put("parent_message_id", content.parentMessageId)
                cv.put("is_reply_to_channel", content.isReplyToChannel)

                // Messages without a poll store 0 in poll_id.
                cv.put("poll_id", content.poll?.id ?: 0L)

                cv.put("serialized_data", content.serialize())

                // The Boolean is stored as an integer, which loadAutoResendRegisteredMessages
                // matches with auto_resend_registered = 1.
                cv.put("auto_resend_registered", content.isAutoResendRegistered)
            }

            User::class, Sender2::class, Member::class, MutedUser::class -> {
                val user = content as User
                cv.put("user_id", user.userId)
                cv.put("user_nickname", user.nickname)

                cv.put("user_plain_profile_url", user.plainProfileImageUrl)
                cv.put("user_require_auth", user.requireAuth)

                cv.put("user_updated_at", 0L)

                cv.put("user_hash", user._dbHash)
                cv.put("serialized_data", user.serialize())
            }
        }
        return cv
    }
}
