package app.broadcast

import app.callback.GroupChannelEventAdapter
import app.channel.BaseChannel
import app.channel.GroupChannel
import poll.PollVoteEvent

internal class GroupPollVotedBroadcast(private val channel: BaseChannel, private val pollVoteEvent: PollVoteEvent) :
    (GroupChannelEventAdapter) -> Unit {
    override fun invoke(handler: GroupChannelEventAdapter) {
        // Forwards the vote event unchanged; a channel that is not a GroupChannel makes the cast
        // throw.
        handler.onPollVoted(channel as GroupChannel, pollVoteEvent)
    }
}
