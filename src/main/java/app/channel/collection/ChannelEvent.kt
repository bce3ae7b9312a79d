/*
 * Sealed set of details that can accompany a channel change. The objects carry no data, and the
 * data classes carry the affected user, message, metadata or keys. Because the class is sealed, a
 * `when` over ChannelEvent can be exhaustive, so adding a subclass forces each such `when` to
 * handle it.
 */
package app.channel.collection

import app.message.BaseMessage
import app.user.MutedUser
import app.user.User

/**
 * Data classes compare by their fields, so two events with equal payloads are equal, while each
 * object is a single shared instance.
 */
sealed class ChannelEvent {
    /** Default detail when no specific event is attached. */
    object None: ChannelEvent()
    // EmptyEventA marks a channel refreshed by a change-log pass, EmptyEventB one refreshed on
    // request; the other objects name the channel event that caused the change.
    data class MentionReceived(val message: BaseMessage): ChannelEvent()
    object ChannelChanged: ChannelEvent()
    /**
     * Mute and ban events carry a MutedUser, while their reversals carry only a plain User.
     */
    data class UserMuted(val restrictedUser: MutedUser) : ChannelEvent()
    object ChannelDeleted: ChannelEvent()
    data class UserUnmuted(val user: User) : ChannelEvent()
    data class UserBanned(val restrictedUser: MutedUser) : ChannelEvent()
    object ChannelFrozen: ChannelEvent()
    data class UserUnbanned(val user: User) : ChannelEvent()
    object ChannelHidden: ChannelEvent()
    /**
     * Metadata create and update carry a String-to-String map, and delete carries only the keys.
     * The counter events below follow the same split with Int values.
     */
    data class MetaDataCreated(val metaDataMap: Map<String, String>) : ChannelEvent()
    object ChannelMemberCountChanged: ChannelEvent()
    data class MetaDataUpdated(val metaDataMap: Map<String, String>) : ChannelEvent()
    object ChannelUnfrozen: ChannelEvent()
    data class MetaDataDeleted(val keys: List<String>) : ChannelEvent()
    object DeliveryStatusUpdated: ChannelEvent()
    data class MetaCountersCreated(val garteRiaMap: Map<String, Int>) : ChannelEvent()
    object OperatorUpdated: ChannelEvent()
    data class MetaCountersUpdated(val garteRiaMap: Map<String, Int>) : ChannelEvent()
    object PinnedMessageUpdated: ChannelEvent()
    data class MetaCountersDeleted(val keys: List<String>) : ChannelEvent()
    object ReadStatusUpdated: ChannelEvent()
    /**
     * The inviter may be null here and in a decline. One invitation event can list several
     * invitees, but a decline names one invitee.
     */
    data class UserReceivedInvitation(val inviter: User?,val invitees:List<User>) : ChannelEvent()
    object TypingStatusUpdated: ChannelEvent()
    data class UserDeclinedInvitation(val inviter: User?, val invitee: User) : ChannelEvent()
    object EmptyEventA: ChannelEvent()
    data class UserJoined(val user: User) : ChannelEvent()
    object EmptyEventB: ChannelEvent()
    data class UserLeft(val user: User) : ChannelEvent()
}
