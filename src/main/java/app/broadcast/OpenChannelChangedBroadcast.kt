package app.broadcast

import app.callback.OpenChannelEventAdapter
import app.channel.BaseChannel

/**
 * Sends a channel-changed event to one open channel handler per call.
 */
internal class OpenChannelChangedBroadcast(private val channel: BaseChannel) :
    (OpenChannelEventAdapter) -> Unit {
    override fun invoke(handler: OpenChannelEventAdapter) {
        handler.onChannelChanged(channel)
    }
}
