/*
 * Caches users in one SQLite table. On read, it rebuilds each User from the row's serialized_data
 * blob. On write, it flattens a User into column values through buildContentValues, which stamps
 * the caller's timestamp into user_updated_at. A write first tries an insert and falls back to a
 * conditional update, which replaces a row only when the stored timestamp is older and the stored
 * hash differs. The batch methods handle every item inside one transaction(writer) block and
 * return only the users whose rows were inserted or changed.
 */
package app.cache.user

import android.content.ContentValues
import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import app.channel.BaseChannel
import app.channel.FeedChannel
import app.channel.GroupChannel
import app.channel.TargetType
import app.channel.eitherGroupOrFeed
import app.database.GroupChannelValuesWriter
import app.database.MessageChunkResetter
import app.database.MessageChunkUpdater
import app.database.UserCacheParams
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
import channel.cache.SqliteDao
import channel.cache.UserDao
import logging.LogTag
import logging.Logger

/**
 * Takes separate writer and reader database handles and passes both to SqliteDao; the write paths
 * below wrap their work in transaction(writer).
 */
internal class UserDaoImpl(
    writer: SQLiteDatabase,
    reader: SQLiteDatabase
) : SqliteDao<User>(writer, reader), UserDao {
    /**
     * Every query, insert, update and delete in this class targets this one table name.
     */
    override val tableName: String
        get() = "sendbird_user_table"

    /**
     * For a user, the entity is rebuilt from the serialized blob alone, and the row's other
     * columns are not read back, so the blob must hold the full user state.
     */
    override fun cursorToEntity(cursor: Cursor): User? {
        // getColumnIndexOrThrow throws when the projection lacks serialized_data, so any query
        // that feeds this method must select that column.
        val serializedData = cursor.getBlob(cursor.getColumnIndexOrThrow("serialized_data"))
        val entity: User? = when (User::class) {
            GroupChannel::class, FeedChannel::class, BaseChannel::class -> {
                (BaseChannel.createInstanceFromSerializedData(serializedData)?.apply {
                    val syncedRangeOldest =
                        cursor.getLong(cursor.getColumnIndexOrThrow("synced_range_oldest"))
                    val syncedRangeLatest =
                        cursor.getLong(cursor.getColumnIndexOrThrow("synced_range_latest"))
                    if (syncedRangeOldest <= 0 || syncedRangeLatest <= 0) {
                        eitherGroupOrFeed(MessageChunkResetter)
                    } else {
                        val prevDone =
                            cursor.getInt(cursor.getColumnIndexOrThrow("synced_range_prev_done")) == 1
                        eitherGroupOrFeed(MessageChunkUpdater(syncedRangeOldest, syncedRangeLatest, prevDone))
                    }

                    var rowId: Long? = null
                    try {
                        rowId = cursor.getLong(cursor.getColumnIndexOrThrow("rowid"))
                    } catch (e: IllegalStateException) {
                        Logger.dev("Failed to get rowId from cursor: ${Log.getStackTraceString(e)}")
                    }

                    rowId?.run {
                        _dbRowId = rowId
                    }
                } as? User)
            }

            UserMessage::class, FileMessage::class, AdminMessage::class, BaseMessage::class -> {
                (BaseMessage.buildFromSerializedData(serializedData) as? User)
            }

            // User and its subtypes are all restored through User.buildFromSerializedData, and a
            // result that is not a User becomes null through the safe cast.
            User::class, Sender::class, Member::class, MutedUser::class -> {
                (User.buildFromSerializedData(serializedData) as? User)
            }

            else -> null
        }
        // Null here means the row could not be turned into an entity, and get() hands that null
        // straight to its caller.
        return entity
    }

    /**
     * Builds the same user columns as buildContentValues, but has no caller timestamp to store.
     */
    override fun toContentValues(content: User): ContentValues {
        val cv = ContentValues()
        when (User::class) {
            GroupChannel::class, FeedChannel::class, BaseChannel::class -> {
                (content as BaseChannel).also {
                    it.eitherGroupOrFeed(GroupChannelValuesWriter(cv))
                    cv.put("serialized_data", it.serialize())
                    cv.put("channel_type", it.channelType.value)
                }
            }

            UserMessage::class, FileMessage::class, MessageKind::class, AdminMessage::class, BaseMessage::class -> {
                (content as BaseMessage).also {
                    cv.put("channel_url", it.channelUrl)
                    cv.put("channel_type", it.channelType.value)
                    cv.put("message_id", it.messageId)
                    cv.put("request_id", it.requestId)
                    cv.put("created_at", it.createdAt)
                    cv.put("updated_at", it.updatedAt)
                    cv.put("sending_status", it.sendingStatus.value)
                    cv.put(
                        "notification_message_status",
                        it.notificationMessageStatus.value
                    )
                    cv.put("custom_type", it.customType)
                    cv.put("sender_user_id", it._sender?.userId ?: "")
                    cv.put(
                        "message_type",
                        when (it) {
                            is UserMessage -> TargetType.USER.value
                            is AbstractMessage -> TargetType.FILE.value
                            is AdminMessage -> TargetType.ADMIN.value
                            else -> ""
                        }
                    )
                    cv.put("parent_message_id", it.parentMessageId)
                    cv.put("is_reply_to_channel", it.isReplyToChannel)
                    cv.put("poll_id", it.poll?.id ?: 0L)
                    cv.put("serialized_data", it.serialize())
                    cv.put("auto_resend_registered", it.isAutoResendRegistered)
                }
            }

            User::class, Sender::class, Member::class, MutedUser::class -> {
                (content as User).also {
                    cv.put("user_id", it.userId)
                    cv.put("user_nickname", it.nickname)
                    cv.put("user_plain_profile_url", it.plainProfileImageUrl)
                    cv.put("user_require_auth", it.requireAuth)
                    // With user_updated_at fixed at 0, a row written from these values passes the
                    // timestamp test of any later update() carrying a positive updatedAt, for
                    // example 0 < 5.
                    cv.put("user_updated_at", 0L)
                    // The hash is stored so that the conditional updates can skip a row whose
                    // content has not changed.
                    cv.put("user_hash", it._dbHash)
                    cv.put("serialized_data", it.serialize())
                }
            }
        }
        return cv
    }

    /**
     * Used by every write path in this class, and dbUpdatedAt becomes the row's user_updated_at,
     * which later conditional updates compare against.
     */
    internal fun buildContentValues(user: User, dbUpdatedAt: Long): ContentValues {
        val cv = ContentValues()
        when (User::class) {
            GroupChannel::class, FeedChannel::class, BaseChannel::class -> {
                (user as BaseChannel).also {
                    it.eitherGroupOrFeed(GroupChannelValuesWriter(cv))
                    cv.put("serialized_data", it.serialize())
                    cv.put("channel_type", it.channelType.value)
                }
            }

            UserMessage::class, FileMessage::class, MessageKind::class, AdminMessage::class, BaseMessage::class -> {
                (user as BaseMessage).also {
                    cv.put("channel_url", it.channelUrl)
                    cv.put("channel_type", it.channelType.value)
                    cv.put("message_id", it.messageId)
                    cv.put("request_id", it.requestId)
                    cv.put("created_at", it.createdAt)
                    cv.put("updated_at", it.updatedAt)
                    cv.put("sending_status", it.sendingStatus.value)
                    cv.put(
                        "notification_message_status",
                        it.notificationMessageStatus.value
                    )
                    cv.put("custom_type", it.customType)
                    cv.put("sender_user_id", it._sender?.userId ?: "")
                    cv.put(
                        "message_type",
                        when (it) {
                            is UserMessage -> TargetType.USER.value
                            is AbstractMessage -> TargetType.FILE.value
                            is AdminMessage -> TargetType.ADMIN.value
                            else -> ""
                        }
                    )
                    cv.put("parent_message_id", it.parentMessageId)
                    cv.put("is_reply_to_channel", it.isReplyToChannel)
                    cv.put("poll_id", it.poll?.id ?: 0L)
                    cv.put("serialized_data", it.serialize())
                    cv.put("auto_resend_registered", it.isAutoResendRegistered)
                }
            }

            User::class, Sender::class, Member::class, MutedUser::class -> {
                (user as User).also {
                    cv.put("user_id", it.userId)
                    cv.put("user_nickname", it.nickname)
                    cv.put("user_plain_profile_url", it.plainProfileImageUrl)
                    cv.put("user_require_auth", it.requireAuth)
                    // Storing the caller's timestamp here is what lets update() reject older data:
                    // a row saved with 200 ignores a later update that carries 150.
                    cv.put("user_updated_at", dbUpdatedAt)
                    cv.put("user_hash", it._dbHash)
                    cv.put("serialized_data", it.serialize())
                }
            }
        }
        return cv
    }

    /**
     * Looks up users by exact user_id, and only the first matching row is turned into a User.
     */
    override fun get(userId: String): User? {
        Logger.devt(LogTag.DB, ">> UserDaoImpl::get()")

        val list = query(
            tableName,
            CacheSchema.USER_COLUMNS_SERIALIZE,
            "user_id = ?",
            arrayOf(userId),
            null
        )
        // use closes the cursor on every path. A fresh cursor is after its last row only when
        // nothing matched, so that case returns null before moveToFirst, and a null cursor also
        // yields null. Inside run, it still names the cursor, because run's receiver is the
        // Boolean from moveToFirst.
        return list?.use { if (it.isAfterLast) null else it.moveToFirst().run { cursorToEntity(it) } }
    }

    /**
     * Passes no selection, so every row of the table is counted.
     */
    override fun count(): Int {
        Logger.devt(LogTag.DB, ">> UserDaoImpl::count()")

        return count(tableName, null, null)
    }

    /**
     * Returns the new row id when the insert succeeds, or else the number of rows changed by the
     * conditional update, so 0 means an existing row was kept unchanged.
     */
    override fun upsert(userCacheParams: UserCacheParams): Long {
        Logger.devt(LogTag.DB, ">> UserDaoImpl::upsert() userId:[${userCacheParams.user.userId}]")

        val contentValues = buildContentValues(userCacheParams.user, userCacheParams.updatedAt)
        return transaction(writer) {
            try {
                // Any SQLException from the insert, such as a constraint conflict, is treated as
                // the row already existing and is sent to update() instead.
                insertOrThrow(tableName, contentValues)
            } catch (e: SQLException) {
                // update() rebuilds its own content values, so the values built above serve only
                // the insert attempt.
                update(userCacheParams)
            }
        }
    }

    /**
     * Empty input returns at once without opening a transaction; otherwise each item is inserted
     * or conditionally updated in input order within one transaction.
     */
    override fun upsertAll(userCacheParamsList: List<UserCacheParams>): List<User> {
        if (userCacheParamsList.isEmpty()) {
            return emptyList()
        }

        Logger.devt(LogTag.DB, ">> UserDaoImpl::upsertAll() count: ${userCacheParamsList.size}")
        val affectedRows = mutableListOf<User>()
        return transaction(writer) {
            userCacheParamsList.forEach {
                val cv = buildContentValues(it.user, it.updatedAt)
                // Applies the same insert-then-update fallback as upsert() to each item in turn.
                val rowId = try {
                    insertOrThrow(tableName, cv)
                } catch (e: SQLException) {
                    update(it)
                }
                // rowId is either an inserted row id or an update count, so any positive value
                // means the row was written. An update skipped by its timestamp or hash check
                // returns 0, and that user is left out: for three users where the second is stale,
                // the result holds the first and the third.
                if (rowId > 0) {
                    affectedRows.add(it.user)
                }
            }
            // The list becomes the result of the transaction block, keeping users in input order.
            affectedRows
        }
    }

    /**
     * Returns the number of rows changed, widened to Long to match upsert(). For example, with a
     * stored timestamp of 100 and hash A, updatedAt 150 with hash B changes one row, while hash A
     * or updatedAt 90 changes none. A stored NULL user_hash makes the NOT comparison NULL, so such
     * a row is never matched here.
     */
    override fun update(userCacheParams: UserCacheParams): Long {
        Logger.devt(LogTag.DB, ">> UserDaoImpl::update() userId:[${userCacheParams.user.userId}]")

        val contentValues = buildContentValues(userCacheParams.user, userCacheParams.updatedAt)
        // Only rows with an older timestamp and a different hash are overwritten.
        return super.update(
            tableName,
            contentValues,
            "user_updated_at < ? AND NOT user_hash = ? AND user_id = ?",
            arrayOf(
                "${userCacheParams.updatedAt}",
                "${userCacheParams.user._dbHash}",
                userCacheParams.user.userId
            )
        ).toLong()
    }

    /**
     * Unlike upsertAll(), this never inserts, so users with no existing row, or whose row fails
     * the timestamp and hash check, are absent from the result. Empty input returns without
     * opening a transaction.
     */
    override fun updateAll(userCacheParamsList: List<UserCacheParams>): List<User> {
        if (userCacheParamsList.isEmpty()) {
            return emptyList()
        }

        Logger.devt(LogTag.DB, ">> UserDaoImpl::updateAll() count: ${userCacheParamsList.size}")
        val affectedRows = mutableListOf<User>()
        return transaction(writer) {
            userCacheParamsList.forEach { userCacheParams ->
                val contentValues = buildContentValues(userCacheParams.user, userCacheParams.updatedAt)
                // Calls the inherited four-argument update directly with the same selection as
                // update(), so every item runs inside the one surrounding transaction.
                val rowCount = update(
                    tableName,
                    contentValues,
                    "user_updated_at < ? AND NOT user_hash = ? AND user_id = ?",
                    arrayOf(
                        "${userCacheParams.updatedAt}",
                        "${userCacheParams.user._dbHash}",
                        userCacheParams.user.userId
                    )
                )
                // rowCount counts rows that match the user_id and pass both checks, and any
                // positive count puts the user in the returned list.
                if (rowCount > 0) {
                    affectedRows.add(userCacheParams.user)
                }
            }
            // Users appear here in input order, and only those whose rows were actually rewritten
            // are included.
            affectedRows
        }
    }

    /**
     * Removes the whole cache table's contents without dropping the table itself.
     */
    override fun clear() {
        Logger.devt(LogTag.DB, ">> UserDaoImpl::clear()")

        // A null where clause and null arguments match every row, and the deleted-row count is
        // discarded.
        delete(tableName, null, null)
    }
}
