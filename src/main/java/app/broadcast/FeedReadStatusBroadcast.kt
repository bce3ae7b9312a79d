package app.broadcast

import app.callback.FeedChannelHandler
import app.channel.BaseChannel
import app.channel.FeedChannel

internal class FeedReadStatusBroadcast(private val channel: BaseChannel) :
    (FeedChannelHandler) -> Unit {
    override fun invoke(handler: FeedChannelHandler) {
        // Throws ClassCastException unless the channel is a FeedChannel.
        handler.onReadStatusUpdated(channel as FeedChannel)
    }
}
