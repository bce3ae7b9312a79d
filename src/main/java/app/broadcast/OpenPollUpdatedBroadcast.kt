package app.broadcast

import app.callback.OpenChannelEventAdapter
import app.channel.BaseChannel
import app.channel.OpenChannel
import poll.PollUpdateEvent

internal class OpenPollUpdatedBroadcast(private val channel: BaseChannel, private val pollUpdateEvent: PollUpdateEvent) :
    (OpenChannelEventAdapter) -> Unit {
    override fun invoke(handler: OpenChannelEventAdapter) {
        // Forwards the poll update event unchanged; a channel that is not an OpenChannel makes the
        // cast throw.
        handler.onPollUpdated(channel as OpenChannel, pollUpdateEvent)
    }
}
