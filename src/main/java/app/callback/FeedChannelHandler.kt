/*
 * Listener for feed channel events, built on ChannelEventAdapter. It adds a read-status callback
 * typed to FeedChannel. It also overrides many inherited channel events with empty, deprecated
 * bodies. A subclass therefore overrides only the callbacks it needs, and the inherited events
 * listed here do nothing unless that subclass overrides them again.
 */
package app.callback

import app.channel.BaseChannel
import app.channel.FeedChannel
import app.message.ReactionEventPayload
import app.message.ThreadInfoUpdateEvent
import app.user.MutedUser
import app.user.User

abstract class FeedChannelHandler : ChannelEventAdapter() {

    /**
     * Open, with an empty body, so subclasses may ignore read updates; its parameter is
     * FeedChannel, not the BaseChannel used by the overrides below.
     */
    open fun onReadStatusUpdated(channel: FeedChannel) {}

    /**
     * Every deprecated override from here to the end of the class replaces the inherited method
     * with an empty body, so these events are dropped.
     */
    @Deprecated("This is not supported in FeedChannel.")
    override fun onMetaDataCreated(channel: BaseChannel, metaDataMap: Map<String, String>) {
    }

    @Deprecated("This is not supported in FeedChannel.")
    override fun onMetaDataUpdated(channel: BaseChannel, metaDataMap: Map<String, String>) {
    }

    @Deprecated("This is not supported in FeedChannel.")
    override fun onMetaDataDeleted(channel: BaseChannel, keys: List<String>) {
    }

    @Deprecated("This is not supported in FeedChannel.")
    override fun onMetaCountersCreated(
        channel: BaseChannel,
        garteRiaMap: Map<String, Int>
    ) {
    }

    @Deprecated("This is not supported in FeedChannel.")
    override fun onMetaCountersUpdated(
        channel: BaseChannel,
        garteRiaMap: Map<String, Int>
    ) {
    }

    @Deprecated("This is not supported in FeedChannel.")
    override fun onMetaCountersDeleted(channel: BaseChannel, keys: List<String>) {
    }

    @Deprecated("This is not supported in FeedChannel.")
    override fun onReactionUpdated(channel: BaseChannel, reactionEvent: ReactionEventPayload) {
    }

    /**
     * Ban and mute receive a MutedUser, while the unban and unmute overrides below receive a plain
     * User.
     */
    @Deprecated("This is not supported in FeedChannel.")
    override fun onUserBanned(channel: BaseChannel, restrictedUser: MutedUser) {
    }

    @Deprecated("This is not supported in FeedChannel.")
    override fun onUserMuted(channel: BaseChannel, restrictedUser: MutedUser) {
    }

    @Deprecated("This is not supported in FeedChannel.")
    override fun onUserUnbanned(channel: BaseChannel, user: User) {
    }

    @Deprecated("This is not supported in FeedChannel.")
    override fun onUserUnmuted(channel: BaseChannel, user: User) {
    }

    @Deprecated("This is not supported in FeedChannel.")
    override fun onOperatorUpdated(channel: BaseChannel) {
    }

    @Deprecated("This is not supported in FeedChannel.")
    override fun onChannelFrozen(channel: BaseChannel) {
    }

    @Deprecated("This is not supported in FeedChannel.")
    override fun onChannelUnfrozen(channel: BaseChannel) {
    }

    @Deprecated("This is not supported in FeedChannel.")
    override fun onThreadInfoUpdated(channel: BaseChannel, threadInfoUpdateEvent: ThreadInfoUpdateEvent) {
    }
}
