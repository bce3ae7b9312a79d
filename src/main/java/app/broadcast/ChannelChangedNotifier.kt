package app.broadcast

import app.callback.ChannelEventAdapter
import app.channel.BaseChannel

internal class ChannelChangedNotifier(private val channel: BaseChannel) :
    (ChannelEventAdapter) -> Unit {
    override fun invoke(handler: ChannelEventAdapter) {
        // Passes the channel as a BaseChannel with no cast, so any channel type works.
        handler.onChannelChanged(channel)
    }
}
