package app.database

import android.content.ContentValues
import app.channel.GroupChannel
import app.message2.MessageChunk

/**
 * Writes a group channel's sortable and filterable columns into [values]: the same columns as the
 * channel branch of toContentValues. A channel without a chunk writes 0 for both bounds.
 */
internal class GroupChannelValuesWriter(private val values: ContentValues) : (GroupChannel) -> Unit {
    override fun invoke(groupChannel: GroupChannel) {
        values.put("channel_url", groupChannel.url)
        values.put("created_at", groupChannel.createdAt)
        values.put("has_last_message", if (groupChannel.lastMessage != null) 1 else 0)
        values.put("is_frozen", if (groupChannel.isFrozen) 1 else 0)
        values.put("is_super", if (groupChannel.isSuper) 1 else 0)
        values.put("is_broadcast", if (groupChannel.isBroadcast) 1 else 0)
        values.put("is_exclusive", if (groupChannel.isExclusive) 1 else 0)
        values.put("is_public", if (groupChannel.isPublic) 1 else 0)
        values.put("custom_type", groupChannel.customType)
        values.put("member_count", groupChannel.memberCount)
        values.put("member_state", groupChannel.myMemberState.value)
        values.put("channel_name", groupChannel.name)
        values.put("last_message_ts", groupChannel.lastMessage?.createdAt ?: groupChannel.createdAt)
        values.put("synced_range_oldest", groupChannel.messageChunk?.oldestTs ?: 0L)
        values.put("synced_range_latest", groupChannel.messageChunk?.latestTs ?: 0L)
        values.put("synced_range_prev_done", if (groupChannel.messageChunk?.prevSyncDone == true) 1 else 0)
    }
}

/** Drops a group channel's cached message range. */
internal object MessageChunkResetter : (GroupChannel) -> Unit {
    override fun invoke(groupChannel: GroupChannel) {
        groupChannel.resetMessageChunk()
    }
}

/** Merges the range read from a row into a group channel; true when the range changed. */
internal class MessageChunkUpdater(
    private val oldestTs: Long,
    private val latestTs: Long,
    private val prevSyncDone: Boolean
) : (GroupChannel) -> Boolean {
    override fun invoke(groupChannel: GroupChannel): Boolean =
        groupChannel.updateMessageChunk(MessageChunk(oldestTs, latestTs, prevSyncDone))
}
