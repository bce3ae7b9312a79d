/*
 * Caches users in an SQLCipher database table, turning each User into ContentValues and reading it
 * back from a serialized_data blob. Writes go through buildContentValues, which stamps the
 * caller's updatedAt, and then either insertOrThrow or a conditional update that only replaces a
 * row whose stored user_updated_at is older and whose user_hash differs. The batch methods run
 * their per-user work inside writer.cipherTransaction and report which users produced a row id or
 * changed rows. Reads use query plus cursorToEntity, and toContentValues builds the same columns
 * with user_updated_at set to 0.
 */
package app.cache.user

import android.content.ContentValues
import android.database.Cursor
import android.database.SQLException
import android.util.Log
import cache.CacheSchema
import app.channel.BaseChannel
import app.channel.FeedChannel
import app.channel.GroupChannel
import app.channel.TargetType
import app.channel.eitherGroupOrFeed
import channel.cache.CipherDao
import channel.cache.UserDao
import app.database.GroupChannelValuesWriter
import app.database.MessageChunkResetter
import app.database.MessageChunkUpdater
import app.database.UserCacheParams
import app.database.cipherTransaction
import logging.LogTag
import logging.Logger
import app.message.AbstractMessage
import app.message.AdminMessage
import app.message.BaseMessage
import app.message.FileMessage
import app.message.MessageKind
import app.message.UserMessage
import net.zetetic.database.sqlcipher.SQLiteDatabase
import app.user.Member
import app.user.MutedUser
import app.user.Sender
import app.user.User

/**
 * A DAO class for the User sort of entities.
 * Note: This class deals with all the sort of User entities in a same table.
 *
 * @param writer Writable SQLite database
 * @param reader Readable SQLite database
 */
@Suppress("TooManyFunctions")
internal class SqlcipherUserDaoImpl(writer: SQLiteDatabase, reader: SQLiteDatabase) : CipherDao<User>(writer, reader), UserDao {

    /**
     * Every read, write, count and delete in this class targets this one table.
     */
    override val tableName: String
        get() = "sendbird_user_table"

    /**
     * Builds the column values for one write; dbUpdatedAt goes into user_updated_at so that a
     * later conditional update can compare against it. With the constant User::class as the when
     * subject, the branch listing User, Sender, Member and MutedUser is the one that matches.
     */
    private fun buildContentValues(content: User, dbUpdatedAt: Long): ContentValues {
        val values = ContentValues()

        // Branches are chosen by the DAO's entity type, not by the runtime type of the content.
        when (User::class) {
            GroupChannel::class, FeedChannel::class, BaseChannel::class -> {
                val channel = (content as BaseChannel)
                channel.eitherGroupOrFeed(GroupChannelValuesWriter(values))
                values.put("serialized_data", channel.serialize())
                values.put("channel_type", channel.channelType.value)
            }
            UserMessage::class, FileMessage::class, MessageKind::class, AdminMessage::class, BaseMessage::class -> {
                val message = (content as BaseMessage)

                values.put("channel_url", message.channelUrl)
                values.put("channel_type", message.channelType.value)
                values.put("message_id", message.messageId)
                values.put("request_id", message.requestId)
                values.put("created_at", message.createdAt)
                values.put("updated_at", message.updatedAt)
                values.put("sending_status", message.sendingStatus.value)
                values.put("notification_message_status", message.notificationMessageStatus.value)
                values.put("custom_type", message.customType)
                values.put("sender_user_id", message._sender?.userId ?: "")
                values.put(
                    "message_type",
                    when (message) {
                        is UserMessage -> TargetType.USER.value
                        is AbstractMessage -> TargetType.FILE.value
                        is AdminMessage -> TargetType.ADMIN.value
                        else -> ""
                    }
                )
                values.put("parent_message_id", message.parentMessageId)
                values.put("is_reply_to_channel", message.isReplyToChannel)
                values.put("poll_id", message.poll?.id ?: 0L)
                values.put("serialized_data", message.serialize())
                values.put("auto_resend_registered", message.isAutoResendRegistered)
            }
            // user_hash is stored so that update can skip a write whose hash equals the cached
            // one; the whole object also goes into serialized_data, which is the only column
            // cursorToEntity reads back.
            User::class, Sender::class, Member::class, MutedUser::class -> {
                values.put("user_id", content.userId)
                values.put("user_nickname", content.nickname)
                values.put("user_plain_profile_url", content.plainProfileImageUrl)
                values.put("user_require_auth", content.requireAuth)
                values.put("user_updated_at", dbUpdatedAt)
                values.put("user_hash", content._dbHash)
                values.put("serialized_data", content.serialize())
            }
        }

        return values
    }

    /**
     * Overwrites the user's row only when all three WHERE terms hold: stored user_updated_at below
     * the new updatedAt, stored user_hash different from the new _dbHash, and a matching user_id.
     * Example: stored 100, new 150 and a changed hash updates one row and returns 1; new 90, or an
     * equal hash, returns 0. Under SQL comparison rules a NULL stored user_hash makes the NOT term
     * NULL, so such a row is not updated either.
     */
    override fun update(userCacheParams: UserCacheParams): Long {
        Logger.devt(LogTag.DB, ">> SqlcipherUserDaoImpl::update() userId:[${userCacheParams.user.userId}]")

        val values = buildContentValues(userCacheParams.user, userCacheParams.updatedAt)
        return super.update(
            tableName,
            values,
            "user_updated_at < ? AND NOT user_hash = ? AND user_id = ?",
            arrayOf("${userCacheParams.updatedAt}", "${userCacheParams.user._dbHash}", userCacheParams.user.userId)
        ).toLong()
    }

    /**
     * Applies the same conditional update to each entry inside one writer.cipherTransaction and
     * returns, in input order, the users whose update touched at least one row; updatedUsers, the
     * block's last expression, becomes the return value.
     */
    override fun updateAll(userCacheParamsList: List<UserCacheParams>): List<User> {
        // An empty list returns at once without opening a transaction.
        if (userCacheParamsList.isEmpty()) {
            return emptyList()
        }

        Logger.devt(LogTag.DB, ">> SqlcipherUserDaoImpl::updateAll() count: ${userCacheParamsList.size}")

        val updatedUsers = mutableListOf<User>()
        return writer.cipherTransaction {
            userCacheParamsList.forEach { userCacheParams ->
                val values = buildContentValues(userCacheParams.user, userCacheParams.updatedAt)
                val rows = super.update(
                    tableName,
                    values,
                    "user_updated_at < ? AND NOT user_hash = ? AND user_id = ?",
                    arrayOf("${userCacheParams.updatedAt}", "${userCacheParams.user._dbHash}", userCacheParams.user.userId)
                )
                // Users held back by the timestamp or hash condition match zero rows and are left
                // out of the result.
                if (rows > 0) {
                    updatedUsers.add(userCacheParams.user)
                }
            }
            updatedUsers
        }
    }

    /**
     * Tries a plain insert first and falls back to the conditional update when insertOrThrow
     * throws SQLException. The returned Long carries two meanings: the inserted row id on the
     * insert path, or the number of updated rows on the fallback, so 0 means the fallback's
     * condition held back the write.
     */
    override fun upsert(userCacheParams: UserCacheParams): Long {
        Logger.devt(LogTag.DB, ">> SqlcipherUserDaoImpl::upsert() userId:[${userCacheParams.user.userId}]")

        val values = buildContentValues(userCacheParams.user, userCacheParams.updatedAt)
        return writer.cipherTransaction {
            try {
                super.insertOrThrow(tableName, values)
            } catch (sqlEx: SQLException) {
                // This calls this class's own update, so the fallback also logs and applies the
                // same timestamp and hash condition.
                update(userCacheParams)
            }
        }
    }

    /**
     * Same insert-then-update fallback as upsert for each entry, all inside one cipherTransaction;
     * an empty list returns without opening it.
     */
    override fun upsertAll(userCacheParamsList: List<UserCacheParams>): List<User> {
        if (userCacheParamsList.isEmpty()) {
            return emptyList()
        }

        Logger.devt(LogTag.DB, ">> SqlcipherUserDaoImpl::upsertAll() count: ${userCacheParamsList.size}")

        val upsertedUsers = mutableListOf<User>()
        return writer.cipherTransaction {
            userCacheParamsList.forEach { userCacheParams ->
                val values = buildContentValues(userCacheParams.user, userCacheParams.updatedAt)
                val rowId = try {
                    super.insertOrThrow(tableName, values)
                } catch (sqlEx: SQLException) {
                    update(userCacheParams)
                }
                // A positive value is either a new row id or a count of at least one updated row,
                // so both successful paths add the user, while a held-back update returning 0 does
                // not.
                if (rowId > 0) {
                    upsertedUsers.add(userCacheParams.user)
                }
            }
            upsertedUsers
        }
    }

    /**
     * Returns the user cached under userId, or null when query gives no cursor or the cursor has
     * no rows.
     */
    override fun get(userId: String): User? {
        Logger.devt(LogTag.DB, ">> SqlcipherUserDaoImpl::get()")

        var user: User? = null
        query(
            tableName,
            CacheSchema.USER_COLUMNS_SERIALIZE,
            "user_id = ?",
            arrayOf(userId),
            null
        )?.use { cursor ->
            if (cursor.isAfterLast) {
                // use is inline, so this return leaves get directly and the cursor is still
                // closed; a fresh cursor sits before the first row, so isAfterLast is true here
                // when the result holds no rows.
                return null
            }
            // If several rows share the user_id, only the first one is turned into a User.
            cursor.moveToFirst()
            user = cursorToEntity(cursor)
        }

        return user
    }

    /**
     * Counts every row in the table, since the selection and its arguments are null.
     */
    override fun count(): Int {
        Logger.devt(LogTag.DB, ">> SqlcipherUserDaoImpl::count()")

        return count(tableName, null, null)
    }

    /**
     * Deletes every row, because a null where clause matches all of them.
     */
    override fun clear() {
        Logger.devt(LogTag.DB, ">> SqlcipherUserDaoImpl::clear()")

        delete(tableName, null, null)
    }

    /**
     * Rebuilds the entity from the serialized_data blob alone; getColumnIndexOrThrow throws
     * IllegalArgumentException when that column is missing from the cursor's projection. The final
     * as? User turns a null or non-User result into null.
     */
    override fun cursorToEntity(cursor: Cursor): User? {
        val serializedData = cursor.getBlob(cursor.getColumnIndexOrThrow("serialized_data"))
        return when (User::class) {
            GroupChannel::class, FeedChannel::class, BaseChannel::class -> {
                val channelType =
                    BaseChannel.createInstanceFromSerializedData(serializedData)
                if (channelType != null) {
                    val syncedRangeOldest =
                        cursor.getLong(cursor.getColumnIndexOrThrow("synced_range_oldest"))
                    val syncedRangeLatest =
                        cursor.getLong(cursor.getColumnIndexOrThrow("synced_range_latest"))
                    if (syncedRangeOldest > 0L && syncedRangeLatest > 0L) {
                        val prevMessageSyncCompleted =
                            cursor.getInt(cursor.getColumnIndexOrThrow("synced_range_prev_done")
                            ) == 1
                        channelType.eitherGroupOrFeed(
                            MessageChunkUpdater(
                                syncedRangeOldest,
                                syncedRangeLatest,
                                prevMessageSyncCompleted
                            )
                        )
                    } else {
                        channelType.eitherGroupOrFeed(MessageChunkResetter)
                    }

                    // The rowid column may be missing from the cursor.
                    var rowId: Long? = null
                    try {
                        rowId = cursor.getLong(cursor.getColumnIndexOrThrow("rowid"))
                    } catch (e: IllegalStateException) {
                        Logger.dev("Failed to get rowId from cursor: ${Log.getStackTraceString(e)}")
                    }
                    if (rowId != null) {
                        channelType._dbRowId = rowId
                    }
                }
                channelType
            }
            UserMessage::class, FileMessage::class, AdminMessage::class, BaseMessage::class -> {
                val messageType = BaseMessage.buildFromSerializedData(serializedData)
                messageType
            }
            // The user is rebuilt from the bytes that serialize() stored, so columns such as
            // user_nickname or user_require_auth are not consulted on read.
            User::class, Sender::class, Member::class, MutedUser::class -> {
                val userType = User.buildFromSerializedData(serializedData)
                userType
            }
            else -> null
        } as? User
    }

    /**
     * Builds the same user columns as buildContentValues, but writes 0 into user_updated_at, so a
     * row stored from these values passes the user_updated_at < ? term of any later update with a
     * positive updatedAt, for example updatedAt 5 against the stored 0.
     */
    override fun toContentValues(content: User): ContentValues {
        val values = ContentValues()
        when (User::class) {
            GroupChannel::class, FeedChannel::class, BaseChannel::class -> {
                val channel = (content as BaseChannel)
                channel.eitherGroupOrFeed(GroupChannelValuesWriter(values))
                values.put("serialized_data", channel.serialize())
                values.put("channel_type", channel.channelType.value)
            }
            UserMessage::class, FileMessage::class, MessageKind::class, AdminMessage::class, BaseMessage::class -> {
                val message = (content as BaseMessage)

                values.put("channel_url", message.channelUrl)
                values.put("channel_type", message.channelType.value)
                values.put("message_id", message.messageId)
                values.put("request_id", message.requestId)
                values.put("created_at", message.createdAt)
                values.put("updated_at", message.updatedAt)
                values.put("sending_status", message.sendingStatus.value)
                values.put("notification_message_status", message.notificationMessageStatus.value)
                values.put("custom_type", message.customType)
                values.put("sender_user_id", message._sender?.userId ?: "")
                values.put(
                    "message_type",
                    when (message) {
                        is UserMessage -> TargetType.USER.value
                        is AbstractMessage -> TargetType.FILE.value
                        is AdminMessage -> TargetType.ADMIN.value
                        else -> ""
                    }
                )
                values.put("parent_message_id", message.parentMessageId)
                values.put("is_reply_to_channel", message.isReplyToChannel)
                values.put("poll_id", message.poll?.id ?: 0L)
                values.put("serialized_data", message.serialize())
                values.put("auto_resend_registered", message.isAutoResendRegistered)
            }
            User::class, Sender::class, Member::class, MutedUser::class -> {
                values.put("user_id", content.userId)
                values.put("user_nickname", content.nickname)
                values.put("user_plain_profile_url", content.plainProfileImageUrl)
                values.put("user_require_auth", content.requireAuth)
                values.put("user_updated_at", 0L)
                values.put("user_hash", content._dbHash)
                values.put("serialized_data", content.serialize())
            }
        }

        return values
    }
}
