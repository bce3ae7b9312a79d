package app.broadcast

import app.callback.ChannelEventAdapter
import app.channel.BaseChannel

internal class MessageDeletedBroadcast(private val channel: BaseChannel, private val messageId: Long) :
    (ChannelEventAdapter) -> Unit {
    override fun invoke(handler: ChannelEventAdapter) {
        // Handlers get only the deleted message id, not a message object.
        handler.onMessageDeleted(channel, messageId)
    }
}
