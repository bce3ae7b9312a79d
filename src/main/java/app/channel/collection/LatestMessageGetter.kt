/*
 * Stateless callable that returns a group channel's lastMessage, which may be null.
 */
package app.channel.collection

import app.channel.GroupChannel
import app.message.BaseMessage

object LatestMessageGetter : (GroupChannel) -> BaseMessage? {

    override operator fun invoke(groupChannel: GroupChannel): BaseMessage? {
        return groupChannel.lastMessage
    }
}
