package app.channel.collection

import app.message.BaseMessage
import app.user.MutedUser
import app.user.User

/**
 * Sealed, so a `when` over ChannelEvent must list every subtype; adding one breaks exhaustive
 * branches elsewhere.
 */
sealed class ChannelEvent {
    /** Default detail when no specific event is attached. */
    object None: ChannelEvent()
    /**
     * Data classes compare by payload, so equal fields mean equal events; the objects are
     * singletons.
     */
    data class OnMentionReceived(val message: BaseMessage): ChannelEvent()
    object Notice: ChannelEvent()
    data class OnUserMuted(val restrictedUser: MutedUser) : ChannelEvent()
    object Signal: ChannelEvent()
    data class OnUserUnmuted(val user: User) : ChannelEvent()
    data class OnUserBanned(val restrictedUser: MutedUser) : ChannelEvent()
    object Alert: ChannelEvent()
    data class OnUserUnbanned(val user: User) : ChannelEvent()
    object Trigger: ChannelEvent()
    /**
     * Keys and values are nullable, so readers must handle null entries.
     */
    data class OnMetaDataCreated(val metaDataMap: Map<String?, String?>) : ChannelEvent()
    object Flag: ChannelEvent()
    data class OnMetaDataUpdated(val metaDataMap: Map<String?, String?>) : ChannelEvent()
    object Marker: ChannelEvent()
    data class OnMetaDataDeleted(val keys: List<String?>) : ChannelEvent()
    object Beacon: ChannelEvent()
    data class OnMetaCountersCreated(val garteRiaMap: Map<String?, Int?>) : ChannelEvent()
    object Pulse: ChannelEvent()
    data class OnMetaCountersUpdated(val garteRiaMap: Map<String?, Int?>) : ChannelEvent()
    object Tick: ChannelEvent()
    data class OnMetaCountersDeleted(val keys: List<String?>) : ChannelEvent()
    object Cue: ChannelEvent()
    /**
     * Inviter may be null, and one event can carry several invitees.
     */
    data class OnUserReceivedInvitation(val inviter: User?,val invitees:List<User>) : ChannelEvent()
    object Hint: ChannelEvent()
    data class OnUserDeclinedInvitation(val inviter: User?, val invitee: User) : ChannelEvent()
    object Nudge: ChannelEvent()
    data class OnUserJoined(val user: User) : ChannelEvent()
    object Prompt: ChannelEvent()
    data class OnUserLeft(val user: User) : ChannelEvent()
}
