package app.broadcast

import app.callback.OpenChannelEventAdapter
import app.channel.BaseChannel
import app.channel.OpenChannel

internal class OpenPollDeletedBroadcast(private val channel: BaseChannel, private val pollId: Long) :
    (OpenChannelEventAdapter) -> Unit {
    override fun invoke(handler: OpenChannelEventAdapter) {
        // The channel must be an OpenChannel, or the cast throws ClassCastException before the
        // handler runs.
        handler.onPollDeleted(channel as OpenChannel, pollId)
    }
}
