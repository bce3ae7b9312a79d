package app.broadcast

import app.callback.GroupChannelEventAdapter
import app.channel.BaseChannel
import app.channel.GroupChannel

internal class GroupReadStatusBroadcast(private val channel: BaseChannel) :
    (GroupChannelEventAdapter) -> Unit {
    override fun invoke(handler: GroupChannelEventAdapter) {
        // Throws ClassCastException unless the channel is a GroupChannel.
        handler.onReadStatusUpdated(channel as GroupChannel)
    }
}
