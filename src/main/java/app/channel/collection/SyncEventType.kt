/*
 * Labels where a collection update came from, with the isFromEvent flag separating pushed events
 * from fetched syncs and local message state changes.
 */
package app.channel.collection

/**
 * isFromEvent is set on each constant explicitly, so the EVENT_ prefix in a name does not decide
 * its value.
 */
enum class SyncEventType(val isFromEvent: Boolean) {
    /**
     * Entries from changelog fetches, message fills and channel refreshes have isFromEvent false.
     */
    MESSAGE_CHANGELOG(isFromEvent = false),
    MESSAGE_FILL(isFromEvent = false),
    CHANNEL_REFRESH(isFromEvent = false),
    CHANNEL_CHANGELOG(isFromEvent = false),
    POLL_CHANGELOG(isFromEvent = false),

    EVENT_MESSAGE_SENT(isFromEvent = true),
    EVENT_MESSAGE_RECEIVED(isFromEvent = true),
    EVENT_MESSAGE_UPDATED(isFromEvent = true),
    EVENT_MESSAGE_DELETED(isFromEvent = true),

    /**
     * Local send-lifecycle changes to a message, such as pending, failed, canceled or resend, are
     * also not treated as events.
     */
    LOCAL_MESSAGE_PENDING_CREATED(isFromEvent = false),
    LOCAL_MESSAGE_FAILED(isFromEvent = false),
    LOCAL_MESSAGE_CANCELED(isFromEvent = false),
    LOCAL_MESSAGE_RESEND_STARTED(isFromEvent = false),

    EVENT_REACTION_UPDATED(isFromEvent = true),
    EVENT_THREAD_INFO_UPDATED(isFromEvent = true),
    EVENT_POLL_UPDATED(isFromEvent = true),
    EVENT_POLL_VOTED(isFromEvent = true),
    EVENT_MENTION(isFromEvent = true),
    EVENT_CHANNEL_CHANGED(isFromEvent = true),
    EVENT_CHANNEL_MEMBER_COUNT_CHANGED(isFromEvent = true),
    EVENT_CHANNEL_FROZEN(isFromEvent = true),
    EVENT_CHANNEL_UNFROZEN(isFromEvent = true),
    EVENT_CHANNEL_HIDDEN(isFromEvent = true),
    EVENT_CHANNEL_DELETED(isFromEvent = true),
    EVENT_CHANNEL_METADATA_CREATED(isFromEvent = true),
    EVENT_CHANNEL_METADATA_UPDATED(isFromEvent = true),
    EVENT_CHANNEL_METADATA_DELETED(isFromEvent = true),
    EVENT_CHANNEL_GARTERIA_CREATED(isFromEvent = true),
    EVENT_CHANNEL_GARTERIA_UPDATED(isFromEvent = true),
    EVENT_CHANNEL_GARTERIA_DELETED(isFromEvent = true),
    EVENT_OPERATOR_UPDATED(isFromEvent = true),
    EVENT_TYPING_STATUS_UPDATED(isFromEvent = true),
    EVENT_DELIVERY_STATUS_UPDATED(isFromEvent = true),
    EVENT_READ_STATUS_UPDATED(isFromEvent = true),

    /**
     * User membership and moderation events have isFromEvent true, like the channel and message
     * events above.
     */
    EVENT_USER_RECEIVED_INVITATION(isFromEvent = true),
    EVENT_USER_DECLINED_INVITATION(isFromEvent = true),
    EVENT_USER_JOINED(isFromEvent = true),
    EVENT_USER_MUTED(isFromEvent = true),
    EVENT_USER_UNMUTED(isFromEvent = true),
    EVENT_USER_LEFT(isFromEvent = true),
    EVENT_USER_BANNED(isFromEvent = true),
    EVENT_USER_UNBANNED(isFromEvent = true),
    EVENT_PINNED_MESSAGE_UPDATED(isFromEvent = true),

    /**
     * These two keep the EVENT_ prefix but have isFromEvent false, so any check on the flag groups
     * them with the sync and local entries.
     */
    EVENT_NOTIFICATION_MESSAGE_STATUS_UPDATED(isFromEvent = false),
    EVENT_MESSAGE_FEEDBACK_UPDATED(isFromEvent = false),
}
