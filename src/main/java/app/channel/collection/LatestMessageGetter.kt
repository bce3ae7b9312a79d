package app.channel.collection

import app.channel.GroupChannel
import app.database.MessageEntity

/**
 * Null when the channel has no latest message recorded.
 */
object LatestMessageGetter : (GroupChannel) -> MessageEntity? {

    override operator fun invoke(groupChannel: GroupChannel): MessageEntity? {
        return groupChannel.latestMessage
    }
}
