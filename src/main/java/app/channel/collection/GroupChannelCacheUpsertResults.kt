/*
 * Gathers the group channels that one cache upsert added, updated or deleted, together with a
 * context built from the sync event type and event detail that caused it. The added list is fixed
 * at construction, while the updated and deleted lists can grow through the merge methods.
 */
package app.channel.collection

import app.channel.GroupChannel

internal class GroupChannelCacheUpsertResults(
    source: SyncEventType,
    eventDetail: ChannelEvent,
    val addedChannels: List<GroupChannel> = emptyList(),
    var updatedChannels: List<GroupChannel> = emptyList(),
    var deletedChannels: List<GroupChannel> = emptyList()
) {
    val context: GroupChannelContext = GroupChannelContext(source, eventDetail)

    fun addDeletedChannels(deletedChannels: List<GroupChannel>) {
        // The lists are concatenated and then deduplicated by equality, keeping first-seen order,
        // so merging the same channel twice leaves a single entry.
        this.deletedChannels = (this.deletedChannels + deletedChannels).distinct()
    }

    fun addUpdatedChannels(updatedChannels: List<GroupChannel>) {
        this.updatedChannels = (this.updatedChannels + updatedChannels).distinct()
    }

    /**
     * True if any one of the three lists is non-empty.
     */
    fun hasChanges() = addedChannels.isNotEmpty() || updatedChannels.isNotEmpty() || deletedChannels.isNotEmpty()

    override fun toString(): String {
        return "GroupChannelCacheUpsertResults(addedChannels=${addedChannels.map { it.name to it.url }}, updatedChannels=${updatedChannels.map { it.name to it.url }}, deletedChannels=${deletedChannels.map { it.name to it.url }})"
    }
}
