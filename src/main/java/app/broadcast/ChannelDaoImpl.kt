/*
 * Stores group and feed channels in one SQLite table and reads them back, keeping each channel as
 * a serialized blob next to a few plain columns used for filtering and sorting. Writes go through
 * the writer database and reads through the reader database. Multi-row work runs inside a
 * transaction block. Every row becomes an entity through cursorToEntity, which decodes the blob,
 * restores the message-chunk sync range and copies the SQLite rowid into the channel's _dbRowId.
 * loadChannels pages through group channels with a key that holds the last seen sort value and
 * rowid, and upsert falls back to that cached rowid when a row already exists.
 */
package app.broadcast

import android.content.ContentValues
import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQueryBuilder
import android.util.Log
import app.channel.BaseChannel
import app.channel.ChannelType
import app.channel.FeedChannel
import app.channel.GroupChannel
import app.channel.OpenChannel
import app.channel.TargetType
import app.channel.eitherGroupOrFeed
import app.channel.query.ChannelOrder
import app.channel.query.GroupChannelListQuery
import app.database.GroupChannelValuesWriter
import app.database.MessageChunkResetter
import app.database.MessageChunkUpdater
import app.database.getColumnName
import app.database.getOrderBy
import app.database.RowKey
import app.database.transaction
import app.message.AbstractMessage
import app.message.AdminMessage
import app.message.BaseMessage
import app.message.FileMessage
import app.message.MessageKind
import app.message.UserMessage
import app.user.Member
import app.user.MutedUser
import app.user.Sender
import app.user.User
import cache.CacheSchema
import channel.cache.ChannelCache
import channel.cache.SqliteDao
import com.sendbird.android.exception.SendbirdException
import logging.LogTag
import logging.Logger

/**
 * Needs both handles: writer for inserts, updates and deletes, and reader for queries, which are
 * passed to the base DAO and used here by name.
 */
internal class ChannelDaoImpl(
    writer: SQLiteDatabase,
    reader: SQLiteDatabase
) : SqliteDao<BaseChannel>(
    writer,
    reader
), ChannelCache {

    override val tableName: String = "sendbird_channel_table"

    /**
     * Removes every row, since the where clause and its arguments are null.
     */
    override fun clear() {
        delete(tableName, null, null)
    }

    /**
     * Counts by fetching every row and reading the cursor size. If the query returns a null
     * cursor, the count is 0.
     */
    override fun count(): Int {
        Logger.devt(LogTag.DB, ">> BaseChannelDaoImpl::count()")
        query(tableName, null, null, null, null, null)?.use {
            return it.count
        }
        return 0
    }


    /**
     * Matches only the channel_url column, so the returned value is the number of deleted rows: 0
     * when the url is absent.
     */
    override fun delete(channelUrl: String): Int {
        Logger.devt(LogTag.DB, ">> BaseChannelDaoImpl::delete(), channelUrl=$channelUrl}")
        val whereClause: String = "channel_url = ?"
        val selectionArgs = arrayOf(channelUrl)
        return delete(tableName, whereClause, selectionArgs)
    }


    /**
     * An empty list returns 0 before any transaction is opened.
     */
    override fun deleteAll(channelUrls: List<String>): Int {
        Logger.devt(LogTag.DB, ">> BaseChannelDaoImpl::deleteAll(), size=${channelUrls.size}")
        if (channelUrls.isEmpty()) return 0

        var res = 0
        val db: SQLiteDatabase = writer
        // Runs the single-url deletes in one writer transaction and returns their summed row
        // counts. For example, three urls of which two exist return 2.
        return db.transaction {
            for (channelUrl in channelUrls) {
                res += delete(channelUrl)
            }
            res
        }
    }

    /**
     * Returns every stored channel in table order, without a sort clause. Rows that cursorToEntity
     * cannot turn into a channel are left out.
     */
    override fun fetchAll(): List<BaseChannel> {
        Logger.devt(LogTag.DB, ">> BaseChannelDaoImpl::fetchAll()")
        val list = mutableListOf<BaseChannel>()
        val db: SQLiteDatabase = reader
        return db.transaction {
            val cursor: Cursor? = query(
                tableName,
                CacheSchema.CHANNEL_COLUMNS_SERIALIZE,
                null,
                null,
                null
            )
            // A null or empty cursor is closed here and yields an empty list, so the loop below
            // never runs on it.
            if ((cursor?.count ?: 0) == 0) {
                cursor?.close()
                return@transaction emptyList()
            }
            cursor?.use {
                // A fresh cursor sits before the first row and isAfterLast is false, so this moves
                // it onto row 0 before the loop.
                if(!cursor.isAfterLast) {
                    cursor.moveToFirst()
                }
                while (!cursor.isAfterLast) {
                    cursorToEntity(cursor)?.let { entity ->
                        list.add(entity)
                    }
                    cursor.moveToNext()
                }
            }
            list
        }
    }

    /**
     * Uses only the first matching row. A null cursor or no match gives null.
     */
    override fun get(channelUrl: String): BaseChannel? {
        Logger.devt(LogTag.DB, ">> BaseChannelDaoImpl::get(), channelUrl=${channelUrl}")
        val whereClause: String = "channel_url = ?"
        val selectionArgs = arrayOf(channelUrl)
        query(
            tableName,
            CacheSchema.CHANNEL_COLUMNS_SERIALIZE,
            whereClause,
            selectionArgs,
            null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                return cursorToEntity(cursor)
            }
            return null
        } ?: return null
    }

    override fun hasChannel(channelUrl: String): Boolean {
        Logger.devt(LogTag.DB, ">> BaseChannelDaoImpl::hasChannel(), channelUrl=${channelUrl}")
        val cursor = query(
            tableName,
            null,
            "channel_url = ?",
            arrayOf(channelUrl),
            null
        )
        // A null cursor makes the expression null, and comparing it with true turns that into
        // false.
        return cursor?.use {
            it.count > 0
        } == true
    }

    /**
     * Returns up to count group channels, ordered by the query's order, that come after the base
     * key. A null base returns the first page.
     */
    @Throws(SendbirdException::class)
    override fun loadChannels(
        query: GroupChannelListQuery,
        count: Int,
        base: RowKey?
    ): List<GroupChannel> {

        Logger.devt(LogTag.DB, ">> BaseChannelDaoImpl::loadChannels(${query.order}), count: $count, base: $base")
        val channels = mutableListOf<GroupChannel>()
        val db: SQLiteDatabase = reader

        return db.transaction {
            val builder = SQLiteQueryBuilder()
            builder.tables = "sendbird_channel_table"
            // Restricts the result to group channels. The type value is escaped as a SQL string
            // literal.
            builder.appendWhere("channel_type = ")
            builder.appendWhereEscapeString(ChannelType.GROUP.value)

            val column = getColumnName(query.order)
            val operator = query.order.channelSortOrder.paginationOperator
            // Three of the orders page by a numeric timestamp-like column and name order pages by
            // a text column. A base key of the wrong kind for the order gives an empty page
            // instead of a wrong clause. Any other order adds no paging condition.
            when (query.order) {
                ChannelOrder.CHRONOLOGICAL,
                ChannelOrder.LATEST_LAST_MESSAGE,
                ChannelOrder.METADATA_VALUE_ALPHABETICAL -> {
                    if (base is RowKey.Timestamp) {
                        builder.appendWhere(" AND ")
                        builder.appendWhere("(")
                        // Builds a keyset condition. For example, with ts = 1000 and rowId = 5 the
                        // clause is (column op 1000 OR (column = 1000 AND rowid > 5)). Rows that
                        // share the boundary value are therefore split by rowid, so a page does
                        // not repeat or skip ties. Without a rowId only the first comparison is
                        // added.
                        builder.appendWhere("$column $operator ${base.ts}")
                        base.rowId?.let {
                            builder.appendWhere(" OR ")
                            builder.appendWhere("(")
                            builder.appendWhere("$column = ${base.ts}")
                            builder.appendWhere(" AND ")
                            builder.appendWhere("rowid > ${base.rowId}")
                            builder.appendWhere(")")
                        }
                        builder.appendWhere(")")
                    } else if (base is RowKey.ChannelName) {
                        Logger.devt(
                            LogTag.DB,
                            ">> BaseChannelDaoImpl::wrong base value for ${query.order} = $base"
                        )
                        return@transaction emptyList()
                    }
                }
                ChannelOrder.CHANNEL_NAME_ALPHABETICAL -> {
                    if (base is RowKey.Timestamp) {
                        Logger.devt(
                            LogTag.DB,
                            ">> BaseChannelDaoImpl::wrong base value for ${query.order} = $base"
                        )
                        return@transaction emptyList()
                    } else if (base is RowKey.ChannelName) {
                        builder.appendWhere(" AND ")
                        builder.appendWhere("(")
                        builder.appendWhere("$column $operator ")
                        // The channel name is escaped as a string literal because it comes from
                        // user data, unlike the numeric timestamp above.
                        builder.appendWhereEscapeString(base.name)
                        base.rowId?.let {
                            builder.appendWhere(" OR ")
                            builder.appendWhere("(")
                            builder.appendWhere("$column = ")
                            builder.appendWhereEscapeString(base.name)
                            builder.appendWhere(" AND ")
                            builder.appendWhere("rowid > ${base.rowId}")
                            builder.appendWhere(")")
                        }
                        builder.appendWhere(")")
                    }
                }
                else -> {}
            }

            // Further query filters are added after the paging condition, so they are joined to
            // the same WHERE clause.
            ChannelQueryFilters.applyFilters(query, builder)
            val groupBy = null
            val having = null
            // The limit is the count passed in as text. For example, count = 20 gives LIMIT 20.
            // The selection arguments are null because every value is already written into the
            // where clause.
            builder.query(
                reader,
                CacheSchema.CHANNEL_COLUMNS_SERIALIZE,
                null,
                null,
                groupBy,
                having,
                getOrderBy(query.order),
                count.toString()
            )?.use { cursor ->
                Logger.devt(LogTag.DB, ">> BaseChannelDaoImpl::cursor count: ${cursor.count}")
                if (!cursor.isAfterLast) {
                    cursor.moveToFirst()
                }
                while (!cursor.isAfterLast) {
                    val entity = cursorToEntity(cursor)
                    // Only GroupChannel instances are added. Rows that decode to null or to any
                    // other channel kind are skipped, so a page may hold fewer than count items.
                    entity?.let { channelItem ->
                        if (channelItem is GroupChannel) channels.add(channelItem)
                    }
                    cursor.moveToNext()
                }
            }
            Logger.devt(LogTag.DB, ">> BaseChannelDaoImpl::loadChannels. list count: ${channels.size}")
            channels
        }
    }

    /**
     * Open channels are never stored, and 0 is returned for them. Otherwise the row is inserted
     * first. If the insert throws, for example on a constraint conflict, the existing row with the
     * same channel_url is updated instead.
     */
    override fun upsert(channel: BaseChannel): Long {
        Logger.devt(LogTag.DB, ">> BaseChannelDaoImpl::upsert() ${channel.url}")
        if (channel is OpenChannel) { return 0 }
        val contentValues: ContentValues = toContentValues(channel)
        var dbRowId: Long
        try {
            // A successful insert returns the new rowid, which is also cached on the channel so
            // later updates can report it.
            dbRowId = super.insertOrThrow(tableName, contentValues)
            channel._dbRowId = dbRowId
        } catch (e: SQLException) {
            update(
                tableName,
                    contentValues,
                "channel_url = ?",
                arrayOf(channel.url)
            )
            // The update does not return a rowid, so the one cached on the channel is used, or 0
            // if it was never set.
            dbRowId = channel._dbRowId ?: 0L
        }
        return dbRowId
    }

    /**
     * An empty collection returns false without touching the database. Otherwise every channel is
     * upserted in one writer transaction and true is returned.
     */
    override fun upsertAll(channels: Collection<BaseChannel>): Boolean {
        if (channels.isEmpty()) return false
        Logger.devt(LogTag.DB, ">> BaseChannelDaoImpl::upsertAll(). channels: ${channels.size}")
        val db: SQLiteDatabase = writer
        return db.transaction {
            // Loops over a copy of the collection, and the per-channel rowids are not returned.
            for (channel in channels.toList()) {
                upsert(channel)
            }
            true
        }
    }

    /**
     * Turns one row into a channel. The serialized_data blob is decoded first, then the sync-range
     * columns and the rowid are copied onto the result.
     */
    override fun cursorToEntity(cursor: Cursor): BaseChannel? {
        val indexSerializedData: Int =
            cursor.getColumnIndexOrThrow("serialized_data")
        val bytes: ByteArray = cursor.getBlob(indexSerializedData)
        return when (BaseChannel::class) {
            GroupChannel::class, FeedChannel::class, BaseChannel::class -> {
                // A blob that cannot be decoded yields null for this row, and callers then skip
                // it.
                BaseChannel.createInstanceFromSerializedData(bytes)?.let { channel ->
                    val columnIndex: Int =
                        cursor.getColumnIndexOrThrow("synced_range_oldest")
                    val o: Long = cursor.getLong(columnIndex)
                    val t: Long = cursor.getLong(
                        cursor.getColumnIndexOrThrow("synced_range_latest")
                    )
                    // A stored range counts only when both ends are positive. For example, oldest
                    // = 100, latest = 200 and prev_done = 1 restore a chunk from 100 to 200 marked
                    // done. A 0 in either end resets the channel's chunk instead.
                    if (o > 0 && t > 0) {
                        val next = cursor.getInt(
                            cursor.getColumnIndexOrThrow("synced_range_prev_done")
                        ) == 1
                        channel.eitherGroupOrFeed(MessageChunkUpdater(o, t, next))
                    } else {
                        channel.eitherGroupOrFeed(MessageChunkResetter)
                    }
                    var rowId: Long? = null
                    try {
                        // The rowid is read only when the query returned that column, and it
                        // becomes _dbRowId, which upsert uses when it updates instead of
                        // inserting.
                        rowId = cursor.getLong(cursor.getColumnIndexOrThrow("rowid"))
                    } catch (e: IllegalStateException) {
                        Logger.dev("Failed to get rowId from cursor: ${Log.getStackTraceString(e)}")
                    }
                    rowId?.let { channel._dbRowId = it }
                    channel
                }
            }

            // Non-channel data is parsed but not returned as a channel.
            UserMessage::class, FileMessage::class, AdminMessage::class, BaseMessage::class -> {
                BaseMessage.buildFromSerializedData(bytes)
                null
            }

            User::class, Sender::class, Member::class, MutedUser::class -> {
                User.buildFromSerializedData(bytes)
                null
            }

            else -> null
        }

    }

    /**
     * Builds the row values for a channel. The group or feed writer adds its own columns, then the
     * full serialized form and the channel type are added.
     */
    override fun toContentValues(content: BaseChannel): ContentValues {
        val contentValues = ContentValues()
        when (BaseChannel::class) {
            GroupChannel::class, FeedChannel::class, BaseChannel::class -> {
                content.eitherGroupOrFeed(GroupChannelValuesWriter(contentValues))
                contentValues.put("serialized_data", content.serialize())
                contentValues.put(
                    "channel_type",
                    content.channelType.value
                )
            }

            // Maps message fields onto their columns, with a poll id of 0 when there is no poll
            // and an empty sender id when there is no sender.
            UserMessage::class, FileMessage::class, MessageKind::class, AdminMessage::class, BaseMessage::class -> {
                val message = content as BaseMessage
                contentValues.put("channel_url", message.channelUrl)
                contentValues.put("channel_type", message.channelType.value)
                contentValues.put("message_id", message.messageId)
                contentValues.put("request_id", message.requestId)
                contentValues.put("created_at", message.createdAt)
                contentValues.put("updated_at", message.updatedAt)
                contentValues.put("sending_status", message.sendingStatus.value)
                contentValues.put(
                    "notification_message_status",
                    message.notificationMessageStatus.value
                )
                contentValues.put("custom_type", message.customType)
                contentValues.put(
                    "sender_user_id",
                    message._sender?.userId.orEmpty()
                )
                // The checks run in order, so a UserMessage is tagged as user type before the
                // AbstractMessage check. A message matching none of them keeps an empty type.
                var messageType = ""
                if (message is UserMessage) {
                    messageType = TargetType.USER.value
                } else if (message is AbstractMessage) {
                    messageType = TargetType.FILE.value
                } else if (message is AdminMessage) {
                    messageType = TargetType.ADMIN.value
                }
                contentValues.put("message_type", messageType)
                contentValues.put("parent_message_id", message.parentMessageId)
                contentValues.put("is_reply_to_channel", message.isReplyToChannel)

                val pollId: Long = if (message.poll != null) message.poll!!.id else 0L
                contentValues.put("poll_id", pollId)
                contentValues.put("serialized_data", message.serialize())
                contentValues.put(
                    "auto_resend_registered",
                    message.isAutoResendRegistered
                )
            }

            // Maps user fields onto user columns. user_updated_at is always written as 0.
            User::class, Sender::class, Member::class, MutedUser::class -> {
                val user = content as User
                contentValues.put("user_id", user.userId)
                contentValues.put("user_nickname", user.nickname)
                contentValues.put(
                    "user_plain_profile_url",
                    user.plainProfileImageUrl
                )
                contentValues.put("user_require_auth", user.requireAuth)
                contentValues.put("user_updated_at", 0L)
                contentValues.put("user_hash", user._dbHash)
                contentValues.put("serialized_data", user.serialize())
            }
        }
        return contentValues
    }


}
