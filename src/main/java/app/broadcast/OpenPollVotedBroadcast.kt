package app.broadcast

import app.callback.OpenChannelEventAdapter
import app.channel.BaseChannel
import app.channel.OpenChannel
import poll.PollVoteEvent

internal class OpenPollVotedBroadcast(private val channel: BaseChannel, private val pollVoteEvent: PollVoteEvent) :
    (OpenChannelEventAdapter) -> Unit {
    override fun invoke(handler: OpenChannelEventAdapter) {
        // Forwards the vote event unchanged; a channel that is not an OpenChannel makes the cast
        // throw.
        handler.onPollVoted(channel as OpenChannel, pollVoteEvent)
    }
}
