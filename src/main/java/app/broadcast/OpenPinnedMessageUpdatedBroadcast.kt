package app.broadcast

import app.callback.OpenChannelEventAdapter
import app.channel.BaseChannel
import app.channel.OpenChannel

internal class OpenPinnedMessageUpdatedBroadcast(private val channel: BaseChannel) :
    (OpenChannelEventAdapter) -> Unit {
    override fun invoke(handler: OpenChannelEventAdapter) {
        // Throws ClassCastException unless the channel is an OpenChannel, so only open channels
        // belong here.
        handler.onPinnedMessageUpdated(channel as OpenChannel)
    }
}
