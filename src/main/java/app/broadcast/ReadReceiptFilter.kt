package app.broadcast

import app.channel.GroupChannel
import app.channel.ReadStatus

internal class ReadReceiptFilter(
    private val updateReceipt: Boolean,
    private val readStatus: ReadStatus,
    private val clearUnread: Boolean
) :
    (GroupChannel) -> Boolean {
    /**
     * With updateReceipt, returns true when clearUnread is set and either unread count was above
     * zero; both counts are then zeroed. Without it, false unless clearUnread is set and a count
     * is already zero.
     */
    override fun invoke(groupChannel: GroupChannel): Boolean {
        var result = true
        if (updateReceipt) {
            groupChannel.updateReadReceipt(readStatus.reader.userId, readStatus.timestamp)
            if (clearUnread && (groupChannel.unreadMessageCount > 0 || groupChannel.unreadMentionCount > 0)) {
                groupChannel.unreadMessageCount = 0
                groupChannel.unreadMentionCount = 0
                if (groupChannel.unreadMessageCount != 0 && groupChannel.unreadMentionCount != 0) {
                    result = false
                }
            } else {
                result = false
            }
        } else if (!clearUnread || groupChannel.unreadMessageCount != 0 && groupChannel.unreadMentionCount != 0) {
            result = false
        }
        return result
    }
}
