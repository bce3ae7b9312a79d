/*
 * Holds a snapshot of the group channel fields used for ordering. from reads the row id, creation
 * time, last message, name and URL once, and data-class equality compares all five. toString
 * leaves out dbRowId.
 */
package app.broadcast

import app.channel.GroupChannel
import app.message.BaseMessage

data class GroupChannelSortData(
    val dbRowId: Long?,
    val createdAt: Long,
    val lastMessage: BaseMessage?,
    val name: String,
    val url: String
) {
    override fun toString(): String {
        return "GroupChannelSortData(createdAt=$createdAt, lastMessage=${lastMessage?.summarizedToString()}, name='$name', url='$url')"
    }

    companion object {
        fun from(groupChannel: GroupChannel): GroupChannelSortData {
            return GroupChannelSortData(
                groupChannel._dbRowId,
                groupChannel.createdAt,
                groupChannel.lastMessage,
                groupChannel.name,
                groupChannel.url
            )
        }
    }
}
