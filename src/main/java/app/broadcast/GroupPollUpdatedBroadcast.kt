package app.broadcast

import app.callback.GroupChannelEventAdapter
import app.channel.BaseChannel
import app.channel.GroupChannel
import poll.PollUpdateEvent

internal class GroupPollUpdatedBroadcast(private val channel: BaseChannel, private val pollUpdateEvent: PollUpdateEvent) :
    (GroupChannelEventAdapter) -> Unit {
    override fun invoke(handler: GroupChannelEventAdapter) {
        // Forwards the poll update event unchanged; the cast throws ClassCastException if the
        // channel is not a GroupChannel.
        handler.onPollUpdated(channel as GroupChannel, pollUpdateEvent)
    }
}
