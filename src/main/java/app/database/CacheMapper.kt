/*
 * Converts cached channels, messages and users to and from SQLite rows. toContentValues builds a
 * row from an object, choosing its columns by the static type argument. Cursor.toEntity rebuilds
 * the object from the serialized_data blob and then applies the stored sync-range columns, the
 * rowid, or joined sender data through bindSenderUserData. The separate columns copy selected
 * fields next to the full serialized blob. getColumnName and getOrderBy turn a ChannelOrder into
 * an ORDER BY clause.
 */
package app.database

import android.content.ContentValues
import android.database.Cursor
import android.util.Log
import app.channel.BaseChannel
import app.channel.FeedChannel
import app.channel.GroupChannel
import app.channel.TargetType
import app.channel.eitherGroupOrFeed
import app.channel.query.ChannelOrder
import app.message.AbstractMessage
import app.message.AdminMessage
import app.message.BaseMessage
import app.message.FileMessage
import app.message.MessageKind
import app.message.UserMessage
import app.message2.MessageChunk
import chat.init.PaginationOrder
import logging.Logger
import app.user.Member
import app.user.MutedUser
import app.user.Sender
import app.user.User
import java.util.concurrent.TimeUnit

internal const val DATABASE_NAME = "sendbird_master.db"
internal const val DATABASE_VERSION = 4007
/**
 * Three days in milliseconds: 3 × 86,400,000 = 259,200,000.
 */
internal val TIME_TO_KEEP_AUTO_RESEND: Long = TimeUnit.DAYS.toMillis(3)

/**
 * Merges joined sender data into the message's existing sender. It does nothing if the cursor
 * lacks the column (index -1), if parsing yields null, or if the message has no sender.
 */
@PublishedApi
internal fun bindSenderUserData(cursor: Cursor, result: BaseMessage) {
    // Update user data
    val senderDataColumnIndex = cursor.getColumnIndex("user_serialized_data")
    if (senderDataColumnIndex != -1) {
        val senderData = cursor.getBlob(senderDataColumnIndex)
        val getUserDataFromSerializedData = User.buildFromSerializedData(senderData)
        if (getUserDataFromSerializedData != null) {
            result._sender?.updateProperties(getUserDataFromSerializedData)
        }
    }
}

/**
 * This when has no else, so adding a ChannelOrder value without a branch here fails to compile.
 * METADATA_VALUE_ALPHABETICAL sorts by last_message_ts here.
 */
internal fun getColumnName(order: ChannelOrder): String = when (order) {
    ChannelOrder.LATEST_LAST_MESSAGE, ChannelOrder.METADATA_VALUE_ALPHABETICAL -> "last_message_ts"
    ChannelOrder.CHRONOLOGICAL -> "created_at"
    ChannelOrder.CHANNEL_NAME_ALPHABETICAL -> "channel_name"
}

/**
 * rowid is appended as a tie-breaker so that rows sharing a sort value, such as two channels with
 * equal created_at, come back in a fixed order.
 */
internal fun getOrderBy(order: ChannelOrder): String = "${getColumnName(order)} ${order.channelSortOrder}, rowid ${PaginationOrder.ASC.value}"

// The columns written depend on the reified type T, not on the runtime type of the receiver.
internal inline fun <reified T> T.toContentValues(userDbUpdatedAt: Long = 0L) = ContentValues().apply {
    // Branches compare class equality against exact listed classes, so a T not listed leaves the
    // ContentValues empty.
    when (T::class) {
        GroupChannel::class, FeedChannel::class, BaseChannel::class -> {
            val channel = this@toContentValues as BaseChannel
            // serialized_data and channel_type are put after this block, outside it.
            eitherGroupOrFeed(channel) { groupChannel ->
                put("channel_url", groupChannel.url)
                put("created_at", groupChannel.createdAt)
                // Booleans are stored as 1 or 0. toEntity reads synced_range_prev_done back by
                // comparing it with 1.
                put("has_last_message", if (groupChannel.lastMessage != null) 1 else 0)
                put("is_frozen", if (groupChannel.isFrozen) 1 else 0)
                put("is_super", if (groupChannel.isSuper) 1 else 0)
                put("is_broadcast", if (groupChannel.isBroadcast) 1 else 0)
                put("is_exclusive", if (groupChannel.isExclusive) 1 else 0)
                put("is_public", if (groupChannel.isPublic) 1 else 0)
                put("custom_type", groupChannel.customType)
                put("member_count", groupChannel.memberCount)
                put("member_state", groupChannel.myMemberState.value)
                put("channel_name", groupChannel.name)
                // Falls back to created_at when there is no last message, so empty channels still
                // get a value in the column that LATEST_LAST_MESSAGE sorts on.
                put("last_message_ts", groupChannel.lastMessage?.createdAt ?: groupChannel.createdAt)
                // 0 means no chunk. When either bound is 0, toEntity resets the chunk instead of
                // restoring it.
                put("synced_range_oldest", groupChannel.messageChunk?.oldestTs ?: 0L)
                put("synced_range_latest", groupChannel.messageChunk?.latestTs ?: 0L)
                put("synced_range_prev_done", if (groupChannel.messageChunk?.prevSyncDone == true) 1 else 0)
            }
            put("serialized_data", channel.serialize())
            put("channel_type", channel.channelType.value)
        }
        UserMessage::class, FileMessage::class, MessageKind::class, AdminMessage::class, BaseMessage::class -> {
            val message = this@toContentValues as BaseMessage
            put("channel_url", message.channelUrl)
            put("channel_type", message.channelType.value)
            put("message_id", message.messageId)
            put("request_id", message.requestId)
            put("created_at", message.createdAt)
            put("updated_at", message.updatedAt)
            put("sending_status", message.sendingStatus.value)
            put("notification_message_status", message.notificationMessageStatus.value)
            put("custom_type", message.customType)
            // A message without a sender is stored with an empty sender_user_id rather than null.
            put("sender_user_id", message._sender?.userId ?: "")
            // Checks run in order: UserMessage first, then any AbstractMessage is tagged FILE,
            // then AdminMessage. Anything else gets an empty string.
            put(
                "message_type", when (message) {
                    is UserMessage -> TargetType.USER.value
                    is AbstractMessage -> TargetType.FILE.value
                    is AdminMessage -> TargetType.ADMIN.value
                    else -> ""
                }
            )
            put("parent_message_id", message.parentMessageId)
            put("is_reply_to_channel", message.isReplyToChannel)
            // 0 is stored when the message has no poll.
            put("poll_id", message.poll?.id ?: 0L)
            put("serialized_data", message.serialize())
            put("auto_resend_registered", message.isAutoResendRegistered)
        }
        User::class, Sender::class, Member::class, MutedUser::class -> {
            val user = this@toContentValues as User
            put("user_id", user.userId)
            put("user_nickname", user.nickname)
            put("user_plain_profile_url", user.plainProfileImageUrl)
            put("user_require_auth", user.requireAuth)
            // The timestamp comes from the userDbUpdatedAt parameter, not from the user, and it
            // defaults to 0.
            put("user_updated_at", userDbUpdatedAt)
            put("user_hash", user._dbHash)
            put("serialized_data", user.serialize())
        }
        else -> {}
    }
}

@Suppress("UNCHECKED_CAST")
internal inline fun <reified T : Any> Cursor.toEntity(shouldJoinUserTable: Boolean = false): T? {
    val blob = this.getBlob(getColumnIndexOrThrow("serialized_data"))
    return when (T::class) {
        GroupChannel::class, FeedChannel::class, BaseChannel::class -> {
            val entity = BaseChannel.createInstanceFromSerializedData(blob) ?: return null
            val syncedStart = this.getLong(getColumnIndexOrThrow("synced_range_oldest"))
            val syncedEnd = this.getLong(getColumnIndexOrThrow("synced_range_latest"))
            // Both bounds must be positive to restore the chunk. For example, oldest 1000 with
            // latest 0 resets it.
            if (syncedStart > 0 && syncedEnd > 0) {
                val isPrevSyncDone = this.getInt(getColumnIndexOrThrow("synced_range_prev_done")) == 1
                eitherGroupOrFeed(entity) {
                    it.updateMessageChunk(MessageChunk(syncedStart, syncedEnd, isPrevSyncDone))
                }
            } else {
                eitherGroupOrFeed(entity) { it.resetMessageChunk() }
            }
            try {
                // Only an IllegalStateException here is logged, and the entity is still returned
                // without a rowid.
                entity._dbRowId = this.getLong(getColumnIndexOrThrow("rowid"))
            } catch (e: IllegalStateException) {
                Logger.dev("Failed to get rowId from cursor: ${Log.getStackTraceString(e)}")
            }
            // The safe cast yields null when the stored channel is not the requested type.
            entity as? T
        }
        UserMessage::class, FileMessage::class, AdminMessage::class, BaseMessage::class -> {
            val message = BaseMessage.buildFromSerializedData(blob)
            // The is-check also skips sender binding when parsing returned null. Sender data is
            // only bound when the caller says the query joined the user table.
            if (shouldJoinUserTable && message is BaseMessage) {
                bindSenderUserData(this, message)
            }
            message as? T
        }
        User::class, Sender::class, Member::class, MutedUser::class -> {
            User.buildFromSerializedData(blob) as? T
        }
        else -> null
    }
}
