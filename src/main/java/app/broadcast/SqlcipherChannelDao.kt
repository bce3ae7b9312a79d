/*
 * Stores channels in an encrypted SQLite table and rebuilds them from it. Each row holds the
 * channel's serialized bytes plus columns derived from it. Writes turn a channel into
 * ContentValues through toContentValues, try an insert, and fall back to an update keyed by
 * channel_url. Reads run a query, then cursorToEntity rebuilds each channel from serialized_data
 * and restores its synced message range and rowid. loadChannels pages group channels with a keyset
 * condition built from a RowKey, so a caller passes the key of the last row it saw to get the next
 * page; open channels are never stored.
 */
package app.broadcast

import android.content.ContentValues
import android.database.Cursor
import android.database.SQLException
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
import app.database.cipherTransaction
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
import channel.cache.CipherDao
import channel.cache.ChannelCache
import com.sendbird.android.exception.SendbirdException
import logging.LogTag
import logging.Logger
import net.zetetic.database.sqlcipher.SQLiteDatabase
import net.zetetic.database.sqlcipher.SQLiteQueryBuilder
import kotlin.reflect.KClass

/**
 * Combines the generic CipherDao helpers with the ChannelCache contract. Batch writes open
 * cipherTransaction on writer and list reads open it on reader, while single-row calls use the
 * inherited query, delete and update directly.
 */
internal class SqlcipherChannelDao(
    writer: SQLiteDatabase, reader: SQLiteDatabase
) : CipherDao<BaseChannel>(writer, reader), ChannelCache {

    /**
     * Every statement in this class targets this table, and single rows are matched by its
     * channel_url column.
     */
    override val tableName: String = "sendbird_channel_table"

    override fun clear() {
        // A null where clause and null arguments remove every row.
        delete(tableName, null, null)
    }

    override fun count(): Int {
        Logger.devt(LogTag.DB, ">> SqlcipherBaseChannelDaoImpl::count()")
        val cursor = query(tableName, null, null, null, null, null)
        // A null cursor counts as 0; use closes the cursor once its row count is read.
        return cursor?.use { it.count } ?: 0
    }

    override fun delete(channelUrl: String): Int {
        Logger.devt(LogTag.DB, ">> SqlcipherBaseChannelDaoImpl::delete(), channelUrl=$channelUrl}")
        // Returns the number of rows removed, which is 0 when no row has that URL.
        return delete(tableName, "channel_url = ?", arrayOf(channelUrl))
    }

    override fun deleteAll(channelUrls: List<String>): Int {
        Logger.devt(
            LogTag.DB,
            ">> SqlcipherBaseChannelDaoImpl::deleteAll(), size=${channelUrls.size}"
        )
        // Empty input returns before any transaction is opened.
        if (channelUrls.isEmpty()) return 0

        // Each URL goes through delete(channelUrl) inside one transaction on writer, and the
        // per-URL counts are summed. For example, three URLs of which two are stored give 2.
        return cipherTransaction(writer) {
            var totalDeleted = 0
            for (channelUrl in channelUrls) {
                totalDeleted += delete(channelUrl)
            }
            totalDeleted
        }
    }

    override fun fetchAll(): List<BaseChannel> {
        Logger.devt(LogTag.DB, ">> SqlcipherBaseChannelDaoImpl::fetchAll()")

        val resultList: MutableList<BaseChannel> = ArrayList()
        return cipherTransaction(reader) {
            val cursor: Cursor? = query(
                tableName,
                CacheSchema.CHANNEL_COLUMNS_SERIALIZE, null, null, null
            )
            // A null cursor or a cursor with zero rows returns an empty list at once, closing the
            // cursor if there was one.
            if ((cursor?.count ?: 0) == 0) {
                cursor?.close()
                return@cipherTransaction listOf()
            }
            if (cursor != null) {
                cursor.use { c ->
                    if (!c.isAfterLast) {
                        c.moveToFirst()
                    }
                    while (!c.isAfterLast) {
                        val entity = cursorToEntity(c)
                        // Rows whose blob does not deserialize are skipped, so the list can be
                        // shorter than the row count.
                        if (entity != null) {
                            resultList.add(entity)
                        }
                        c.moveToNext()
                    }
                }
            }
            resultList
        }
    }

    override fun get(channelUrl: String): BaseChannel? {
        Logger.devt(
            LogTag.DB,
            ">> SqlcipherBaseChannelDaoImpl::get(), channelUrl=$channelUrl"
        )
        val cursor = query(
            tableName,
            CacheSchema.CHANNEL_COLUMNS_SERIALIZE, "channel_url = ?",
            arrayOf(channelUrl),
            null
        )
        // Only the first matching row is used. Null comes back when no row matches, when the
        // cursor is null or when deserialization fails.
        return cursor?.use { c ->
            if (c.moveToFirst()) cursorToEntity(c) else null
        }
    }

    override fun hasChannel(channelUrl: String): Boolean {
        Logger.devt(
            LogTag.DB,
            ">> SqlcipherBaseChannelDaoImpl::hasChannel(), channelUrl=$channelUrl"
        )

        val cursor = query(
            tableName,
            null, "channel_url = ?",
            arrayOf(channelUrl),
            null
        )

        // Fetches all columns only to test whether any row matched; a null cursor means false.
        return cursor?.use { c -> c.count > 0 } ?: false
    }

    @Throws(SendbirdException::class)
    override fun loadChannels(
        query: GroupChannelListQuery,
        count: Int,
        base: RowKey?
    ): List<GroupChannel> {
        Logger.devt(
            LogTag.DB,
            ">> SqlcipherBaseChannelDaoImpl::loadChannels(${query.order}), count: $count, base: $base"
        )
        val resultList = ArrayList<GroupChannel>()

        // Builds WHERE channel_type = group, then a keyset condition from base, then the query's
        // own filters, and reads at most count rows in getOrderBy order.
        return cipherTransaction(reader) {
            val queryBuilder = SQLiteQueryBuilder().apply {
                tables = tableName
                appendWhere("channel_type = ")
                // appendWhereEscapeString writes the value as a quoted SQL string literal.
                appendWhereEscapeString(ChannelType.GROUP.value)
            }

            val order = query.order
            val orderingColumn = getColumnName(order)
            // The order's sort order supplies the comparison operator, which sits between the
            // ordering column and the key value in the clauses below.
            val operator = order.channelSortOrder.paginationOperator

            when (order) {
                ChannelOrder.CHRONOLOGICAL,
                ChannelOrder.LATEST_LAST_MESSAGE,
                ChannelOrder.METADATA_VALUE_ALPHABETICAL -> {
                    // These orders accept only a Timestamp key; a ChannelName key makes the call
                    // return an empty list.
                    when (base) {
                        is RowKey.Timestamp -> {
                            queryBuilder.appendWhere(" AND ")
                            queryBuilder.appendWhere("(")
                            // The timestamp goes into the SQL as a bare number. For example, with
                            // operator <, ts 1000 and rowId 42, the clause reads AND (col < 1000
                            // OR (col = 1000 AND rowid > 42)), where col is the ordering column.
                            queryBuilder.appendWhere("${orderingColumn} $operator ${base.ts}")

                            // The rowid tie-break is added only when base carries a rowId; without
                            // one, rows equal to ts are kept or dropped by the operator alone.
                            base.rowId?.let {
                                queryBuilder.appendWhere(" OR ")
                                queryBuilder.appendWhere("(")
                                queryBuilder.appendWhere("$orderingColumn = ${base.ts}")
                                queryBuilder.appendWhere(" AND ")
                                queryBuilder.appendWhere("rowid > $it")
                                queryBuilder.appendWhere(")")
                            }

                            queryBuilder.appendWhere(")")
                        }

                        is RowKey.ChannelName -> {
                            Logger.devt(
                                LogTag.DB,
                                ">> SqlcipherBaseChannelDaoImpl::wrong base value for ${order} = $base"
                            )
                            // return@cipherTransaction ends the whole call with an empty list, not
                            // only this branch.
                            return@cipherTransaction emptyList()
                        }
                        // Without a key the page starts at the first row.
                        null -> {}
                    }
                }

                // Name ordering needs a ChannelName key; a Timestamp key makes the call return an
                // empty list.
                ChannelOrder.CHANNEL_NAME_ALPHABETICAL -> {
                    when (base) {
                        is RowKey.Timestamp -> {
                            Logger.devt(
                                LogTag.DB,
                                ">> SqlcipherBaseChannelDaoImpl::wrong base value for ${order} = $base"
                            )
                            return@cipherTransaction emptyList()
                        }

                        is RowKey.ChannelName -> {
                            queryBuilder.appendWhere(" AND ")
                            queryBuilder.appendWhere("(")
                            queryBuilder.appendWhere("$orderingColumn $operator ")
                            // The name is escaped as a string literal, so a quote inside a channel
                            // name cannot end the literal. With rowId set, the clause also matches
                            // equal names that have a higher rowid.
                            queryBuilder.appendWhereEscapeString(base.name)

                            base.rowId?.let {
                                queryBuilder.appendWhere(" OR ")
                                queryBuilder.appendWhere("(")
                                queryBuilder.appendWhere("$orderingColumn = ")
                                queryBuilder.appendWhereEscapeString(base.name)
                                queryBuilder.appendWhere(" AND ")
                                queryBuilder.appendWhere("rowid > $it")
                                queryBuilder.appendWhere(")")
                            }

                            queryBuilder.appendWhere(")")
                        }
                        null -> {}
                    }
                }

                else -> {}
            }

            // Filters are appended after the key clause on the same builder, so they narrow the
            // same WHERE condition.
            query.applyFilters(queryBuilder)

            // count becomes the LIMIT text, so in SQLite a count of 0 yields no rows.
            val cursor = queryBuilder.query(
                reader,
                CacheSchema.CHANNEL_COLUMNS_SERIALIZE, null, null, null, null,
                getOrderBy(query.order), count.toString()
            )

            cursor?.use {
                Logger.devt(
                    LogTag.DB,
                    ">> SqlcipherBaseChannelDaoImpl::cursor count: ${cursor.count}"
                )
                if (!it.isAfterLast) {
                    it.moveToFirst()
                }
                while (!it.isAfterLast) {
                    val entity = cursorToEntity(it)
                    // Only GroupChannel results are kept, and nulls or other types are dropped, so
                    // fewer than count channels may come back.
                    if (entity is GroupChannel) {
                        resultList.add(entity)
                    }
                    it.moveToNext()
                }
            }

            Logger.devt(
                LogTag.DB,
                ">> SqlcipherBaseChannelDaoImpl::loadChannels. list count: ${resultList.size}"
            )
            resultList
        }
    }

    override fun upsert(channel: BaseChannel): Long {
        Logger.devt(
            LogTag.DB,
            ">> SqlcipherBaseChannelDaoImpl::upsert() ${channel.url}"
        )

        // Open channels are never written and report row id 0.
        if (channel is OpenChannel) return 0L

        val initialValues = toContentValues(channel)
        return try {
            // insertOrThrow raises SQLException when the insert fails, which sends the channel to
            // the update path.
            val rowId = super.insertOrThrow(tableName, initialValues)
            channel._dbRowId = rowId
            rowId

        } catch (exception: SQLException) {
            // The update matches by channel_url and returns an affected-row count rather than a
            // row id. The id therefore comes from the channel's cached _dbRowId, or 0 when none
            // was recorded.
            update(tableName, initialValues, "channel_url = ?", arrayOf(channel.url))
            channel._dbRowId ?: 0L

        }
    }

    override fun upsertAll(channels: Collection<BaseChannel>): Boolean {
        // Empty input returns false without opening a transaction.
        if (channels.isEmpty()) return false
        Logger.devt(
            LogTag.DB,
            ">> SqlcipherBaseChannelDaoImpl::upsertAll(). channels: ${channels.size}"
        )

        // Every channel goes through upsert inside one transaction on writer. The result is true
        // once the loop finishes, whatever each upsert returned.
        return cipherTransaction(writer) {
            val channels = channels.toList()
            for (channel in channels) {
                upsert(channel)
            }
            true
        }
    }

    override fun cursorToEntity(cursor: Cursor): BaseChannel? {
        // serialized_data holds the whole channel; the other columns read below only add the sync
        // range and the row id.
        val serializedData: ByteArray? = cursor.getBlob(
            cursor.getColumnIndexOrThrow("serialized_data")
        )
        // Entity type stored by this DAO; selects which deserializer applies
        val entityClass: KClass<*> = BaseChannel::class
        // entityClass is set to BaseChannel::class just above, which matches this first branch.
        return when (entityClass) {
            GroupChannel::class, FeedChannel::class, BaseChannel::class -> {
                BaseChannel.createInstanceFromSerializedData(serializedData)
                    ?.apply {
                        val oldestSyncedRange: Long = cursor.getLong(
                            cursor.getColumnIndexOrThrow("synced_range_oldest")
                        )
                        val latestSyncedRange: Long = cursor.getLong(
                            cursor.getColumnIndexOrThrow("synced_range_latest")
                        )
                        // Both bounds must be positive to count as a synced range. For example,
                        // oldest 0 with latest 500 applies the resetter instead.
                        // synced_range_prev_done counts as done only when it stores 1.
                        if (oldestSyncedRange > 0 && latestSyncedRange > 0) {
                            val oldestDone: Boolean = cursor.getInt(
                                cursor.getColumnIndexOrThrow("synced_range_prev_done")
                            ) == 1

                            // eitherGroupOrFeed receives the rebuilt channel together with a chunk
                            // updater built from the stored range.
                            eitherGroupOrFeed(this, MessageChunkUpdater(
                                oldestSyncedRange, latestSyncedRange, oldestDone
                            ))
                        } else {
                            eitherGroupOrFeed(this, MessageChunkResetter)
                        }
                        var rowId: Long? = null
                        // A failure to read rowid that is raised as IllegalStateException is
                        // logged and leaves _dbRowId as it was deserialized.
                        try {
                            rowId = cursor.getLong(cursor.getColumnIndexOrThrow("rowid"))
                        } catch (e: IllegalStateException) {
                            Logger.dev("Failed to get rowId from cursor: ${Log.getStackTraceString(e)}")
                        }

                        rowId?.let { this._dbRowId = it }
                    }
            }

            UserMessage::class, FileMessage::class, AdminMessage::class, BaseMessage::class -> {
                BaseMessage.buildFromSerializedData(serializedData)
            }

            User::class, Sender::class, Member::class, MutedUser::class -> {
                User.buildFromSerializedData(serializedData)
            }

            else -> null
        } as? BaseChannel
    }

    /**
     * Produces the row for both insert and update. In the channel branch, GroupChannelValuesWriter
     * fills the derived columns through eitherGroupOrFeed, and the serialized bytes and channel
     * type are then added.
     */
    override fun toContentValues(content: BaseChannel): ContentValues {
       val contentValues = ContentValues()

        val entityClass: KClass<*> = BaseChannel::class
        when (entityClass) {
            GroupChannel::class, FeedChannel::class, BaseChannel::class -> {
                eitherGroupOrFeed(content, GroupChannelValuesWriter(contentValues))
                // cursorToEntity rebuilds channels only from this column, so a row written without
                // it cannot be read back as a channel.
                contentValues.put("serialized_data", content.serialize())
                // channel_type is what loadChannels filters on when it selects group channels.
                contentValues.put("channel_type", content.channelType.value)
            }

            UserMessage::class, FileMessage::class, MessageKind::class, AdminMessage::class, BaseMessage::class -> {
                val message = content as Any as BaseMessage
                contentValues.put("channel_url", message.channelUrl)
                contentValues.put("channel_type", message.channelType.value)
                contentValues.put("message_id", message.messageId)
                contentValues.put("request_id", message.requestId)
                contentValues.put("created_at", message.createdAt)
                contentValues.put("updated_at", message.updatedAt)
                contentValues.put("sending_status", message.sendingStatus.value)
                contentValues.put("notification_message_status", message.notificationMessageStatus.value)
                contentValues.put("custom_type", message.customType)
                contentValues.put("sender_user_id", message._sender?.userId ?: "")
                contentValues.put("message_type",
                    when (message) {
                        is UserMessage -> TargetType.USER.value
                        is AbstractMessage -> TargetType.FILE.value
                        is AdminMessage -> TargetType.ADMIN.value
                        else -> ""
                    }
                )
                contentValues.put("parent_message_id", message.parentMessageId)
                contentValues.put("is_reply_to_channel", message.isReplyToChannel)
                contentValues.put("poll_id", message.poll?.id ?: 0L)
                contentValues.put("serialized_data", message.serialize())
                contentValues.put("auto_resend_registered", message.isAutoResendRegistered)
            }

            User::class, Sender::class, Member::class, MutedUser::class -> {
                val user = content as Any as User
                contentValues.put("user_id", user.userId)
                contentValues.put("user_nickname", user.nickname)
                contentValues.put("user_plain_profile_url", user.plainProfileImageUrl)
                contentValues.put("user_require_auth", user.requireAuth)
                contentValues.put("user_updated_at", 0L)
                contentValues.put("user_hash", user._dbHash)
                contentValues.put("serialized_data", user.serialize())
            }
        }

        return contentValues
    }
}
