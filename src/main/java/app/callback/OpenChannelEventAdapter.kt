package app.callback

import app.channel.OpenChannel
import app.user.User
import poll.PollUpdateEvent
import poll.PollVoteEvent

/**
 * This is a helper class for open channel events with empty default functions.
 */
abstract class OpenChannelEventAdapter : ChannelEventAdapter() {
    /**
     * This is a callback for an open channel participant count change event.
     *
     * @param openChannels The open channels changed participant count.
     */
    open fun onChannelParticipantCountChanged(openChannels: List<OpenChannel>) {
    }

    /**
     * This is a callback for event that a message has been pinned or unpinned in an open channel.
     *
     * @param channel The instance of an open channel that a message has been pinned or unpinned.
     */
    open fun onPinnedMessageUpdated(channel: OpenChannel) {
    }

    /**
     * This is a callback for event that a poll has been deleted in an open channel.
     *
     * @param channel An open channel
     * @param pollId A deleted poll's unique ID
     */
    open fun onPollDeleted(channel: OpenChannel, pollId: Long) {
    }

    /**
     * This is a callback for event that a poll has been updated in an open channel.
     *
     * @param channel An open channel
     * @param pollUpdateEvent A poll update event
     */
    open fun onPollUpdated(channel: OpenChannel, pollUpdateEvent: PollUpdateEvent) {
    }

    /**
     * This is a callback for event that a poll have been voted in an open channel.
     *
     * @param channel An open channel
     * @param pollVoteEvent A voted event
     */
    open fun onPollVoted(channel: OpenChannel, pollVoteEvent: PollVoteEvent) {
    }

    /**
     * This is a callback for a event that a user entered an open channel.
     *
     * @param channel The open channel object.
     * @param user The user who entered the open channel.
     */
    open fun onUserEntered(channel: OpenChannel, user: User) {
    }

    /**
     * This is a callback for a event that a user exited an open channel.
     *
     * @param channel The open channel object.
     * @param user The user who exited the open channel.
     */
    open fun onUserExited(channel: OpenChannel, user: User) {
    }
}
