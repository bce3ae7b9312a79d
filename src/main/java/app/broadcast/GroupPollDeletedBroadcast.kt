package app.broadcast

import app.callback.GroupChannelEventAdapter
import app.channel.BaseChannel
import app.channel.GroupChannel

internal class GroupPollDeletedBroadcast(private val channel: BaseChannel, private val pollId: Long) :
    (GroupChannelEventAdapter) -> Unit {
    override fun invoke(handler: GroupChannelEventAdapter) {
        // The channel must be a GroupChannel, or the cast throws ClassCastException before the
        // handler runs.
        handler.onPollDeleted(channel as GroupChannel, pollId)
    }
}
