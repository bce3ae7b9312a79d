package app.callback

import app.channel.BaseChannel
import app.channel.ChannelType
import app.message.BaseMessage
import app.message.ReactionEventPayload
import app.message.ThreadInfoUpdateEvent
import app.user.MutedUser
import app.user.User

/**
 * This is a base class for channel event handlers with empty default functions.
 */
sealed class ChannelEventAdapter {
    /**
     * This is callback for channel deleted event.
     *
     * @param channelUrl The url of the deleted channel
     * @param channelType The type of the deleted channel.
     */
    open fun onChannelDeleted(channelUrl: String, channelType: ChannelType) {}

    /**
     * This is a callback for channel changed event.
     *
     * @param channel The instance of the updated channel.
     */
    open fun onChannelChanged(channel: BaseChannel) {}

    /**
     * This is a callback for channel frozen event.
     *
     * @param channel The frozen open channel or group channel.
     * */
    open fun onChannelFrozen(channel: BaseChannel) {}

    /**
     * This is a callback for channel unfrozen event.
     *
     * @param channel The unfrozen open channel or group channel.
     * */
    open fun onChannelUnfrozen(channel: BaseChannel) {}

    /**
     * This is a callback for event that a user got muted.
     *
     * @param channel The instance of the channel.
     * @param restrictedUser The muted user in the channel.
     */
    open fun onUserMuted(channel: BaseChannel, restrictedUser: MutedUser) {}

    /**
     * This is the callback when a user is unmuted.
     *
     * @param channel The instance of the channel.
     * @param user The unmuted user in the channel.
     */
    open fun onUserUnmuted(channel: BaseChannel, user: User) {}

    /**
     * This is the callback when a user is banned.
     *
     * @param channel The instance of channel that the user is banned from.
     * @param restrictedUser The banned user in the channel.
     */
    open fun onUserBanned(channel: BaseChannel, restrictedUser: MutedUser) {}

    /**
     * This is the callback when a user is unbanned.
     *
     * @param channel The instance of channel that the user is un-banned from.
     * @param user The un-banned user in the channel.
     */
    open fun onUserUnbanned(channel: BaseChannel, user: User) {}

    /**
     * This is a callback for when the operators of a channel are updated.
     *
     * @param channel The instance of the channel.
     */
    open fun onOperatorUpdated(channel: BaseChannel) {}

    /**
     * This is a callback for event that a new message has been posted in a channel.
     *
     * @param channel The channel that the message has been posted
     * @param message The new message
     */
    abstract fun onMessageReceived(channel: BaseChannel, message: BaseMessage)

    /**
     * This is a callback for event that a message has been updated in a channel.
     *
     * @param channel The channel that the message has been updated in.
     * @param message The new message
     */
    open fun onMessageUpdated(channel: BaseChannel, message: BaseMessage) {}

    /**
     * This is a callback for event that a message has been deleted in a group or open channel.
     *
     * @param channel The channel that the message has been deleted in.
     * @param msgId The deleted message's unique ID
     */
    open fun onMessageDeleted(channel: BaseChannel, msgId: Long) {}

    /**
     * This is a callback for when reaction of a message changed
     *
     * @param channel The channel of the message.
     * @param reactionEvent    An event related to reactions
     */
    open fun onReactionUpdated(
        channel: BaseChannel,
        reactionEvent: ReactionEventPayload
    ) {
    }

    /**
     * This is a callback for a event that the current user was mentioned in a message.
     *
     * @param channel The channel that the message has been posted
     * @param message The message in which the user mentioned
     */
    open fun onMentionReceived(channel: BaseChannel, message: BaseMessage) {}

    /**
     * This is a callback for event that the thread info of a message has been updated.
     *
     * @param channel The channel
     * @param threadInfoUpdateEvent A updated threadInfo
     */
    open fun onThreadInfoUpdated(
        channel: BaseChannel,
        threadInfoUpdateEvent: ThreadInfoUpdateEvent
    ) {
    }

    /**
     * This is a callback to receive the event when a garteRia is created.
     *
     * @param channel    The channel where the event occurred.
     * @param garteRiaMap The created `metaCounters`.
     */
    open fun onMetaCountersCreated(
        channel: BaseChannel,
        garteRiaMap: Map<String, Int>
    ) {
    }

    /**
     * This is a callback to receive the event when a garteRia is updated.
     *
     * @param channel    The channel where the event occurred.
     * @param garteRiaMap The updated `metaCounters`.
     */
    open fun onMetaCountersUpdated(
        channel: BaseChannel,
        garteRiaMap: Map<String, Int>
    ) {
    }

    /**
     * This is a callback to receive the event when a garteRia is deleted.
     *
     * @param channel    The channel where the event occurred.
     * @param keys The deleted `keys`.
     */
    open fun onMetaCountersDeleted(
        channel: BaseChannel,
        keys: List<String>
    ) {
    }

    /**
     * This is a callback to receive the event when a metaData is created.
     *
     * @param channel    The channel where the event occurred.
     * @param metaDataMap The created `metaData`.
     */
    open fun onMetaDataCreated(
        channel: BaseChannel,
        metaDataMap: Map<String, String>
    ) {
    }

    /**
     * This is a callback to receive the event when a metaData is updated.
     *
     * @param channel    The channel where the event occurred.
     * @param metaDataMap The updated `metaData`.
     */
    open fun onMetaDataUpdated(
        channel: BaseChannel,
        metaDataMap: Map<String, String>
    ) {
    }

    /**
     * This is a callback to receive the event when a metaData is deleted.
     *
     * @param channel    The channel where the event occurred.
     * @param keys The deleted `keys`.
     */
    open fun onMetaDataDeleted(channel: BaseChannel, keys: List<String>) {}
}
