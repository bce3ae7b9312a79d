package app.callback

import app.channel.GroupChannel
import app.user.User
import poll.PollUpdateEvent
import poll.PollVoteEvent

/**
 * This is a helper class for group channel events with empty default functions.
 */
abstract class GroupChannelEventAdapter : ChannelEventAdapter() {
    /**
     * This is a event callback for the current user hid the channel.
     *
     * @param channel The instance of the channel hidden by the current user.
     */
    open fun onChannelHidden(channel: GroupChannel) {
    }

    /**
     * This is a callback for a group channel member count change event.
     *
     * @param groupChannels The list of changed group channels
     */
    open fun onChannelMemberCountChanged(groupChannels: List<GroupChannel>) {
    }

    /**
     * This is a callback for the member(s) of the group channel delivery status changed.
     *
     * @param channel The channel
     */
    open fun onDeliveryStatusUpdated(channel: GroupChannel) {
    }

    /**
     * This is a callback for event that a message has been pinned or unpinned in a group channel.
     *
     * @param channel The instance of a group channel that a message has been pinned or unpinned.
     */
    open fun onPinnedMessageUpdated(channel: GroupChannel) {
    }

    /**
     * This is a callback for event that a poll has been deleted in a group channel.
     *
     * @param channel A group channel
     * @param pollId A deleted poll's unique ID
     */
    open fun onPollDeleted(channel: GroupChannel, pollId: Long) {
    }

    /**
     * This is a callback for event that a poll has been updated in a group channel.
     *
     * @param channel A group channel
     * @param pollUpdateEvent A poll update event
     */
    open fun onPollUpdated(channel: GroupChannel, pollUpdateEvent: PollUpdateEvent) {
    }

    /**
     * This is a callback for event that a poll have been voted in a group channel.
     *
     * @param channel A group channel
     * @param pollVoteEvent A voted event
     */
    open fun onPollVoted(channel: GroupChannel, pollVoteEvent: PollVoteEvent) {
    }

    /**
     * This is a callback for the member(s) of the group channel read status changed.
     *
     * @param channel The channel
     */
    open fun onReadStatusUpdated(channel: GroupChannel) {
    }

    /**
     * This is a callback for the member(s) of the group channel typing status changed.
     *
     * @param channel The channel
     */
    open fun onTypingStatusUpdated(channel: GroupChannel) {
    }

    /**
     * This is a callback for a user declining an invite to a group channel.
     *
     * @param channel  The channel
     * @param inviter       The user who invited other users into the group channel.
     * @param invitee       The user who declined the invitation.
     */
    open fun onUserDeclinedInvitation(
        channel: GroupChannel,
        inviter: User?,
        invitee: User
    ) {
    }

    /**
     * This is a callback for a event that a user joined a group channel.
     *
     * @param channel The channel
     * @param user         The user who joined the group channel
     */
    open fun onUserJoined(channel: GroupChannel, user: User) {
    }

    /**
     * This is a callback for when a user left a group channel.
     *
     * @param channel  The channel
     * @param user          The user who left the group channel
     */
    open fun onUserLeft(channel: GroupChannel, user: User) {
    }

    /**
     * This is a callback for users receiving an invitation to a group channel.
     *
     * @param channel  The channel
     * @param inviter       The user who invited other users into the group channel.
     * @param invitees      The users invited to the group channel
     */
    open fun onUserReceivedInvitation(
        channel: GroupChannel,
        inviter: User?,
        invitees: List<User>
    ) {
    }
}
