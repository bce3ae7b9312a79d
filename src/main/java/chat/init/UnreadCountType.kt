/*
 * Names the unread-message, unread-mention and invitation counters, each paired with the lowercase
 * key string used for it. Each counter comes in a general group-channel form and in non-super and
 * super channel forms.
 */
package chat.init

enum class UnreadCountType(val value: String) {
    GROUP_CHANNEL_UNREAD_MESSAGE_COUNT("group_channel_unread_message_count"),
    GROUP_CHANNEL_UNREAD_MENTION_COUNT("group_channel_unread_mention_count"),
    GROUP_CHANNEL_INVITATION_COUNT("group_channel_invitation_count"),
    NONSUPER_UNREAD_MESSAGE_COUNT("non_super_group_channel_unread_message_count"),
    SUPER_UNREAD_MESSAGE_COUNT("super_group_channel_unread_message_count"),
    NONSUPER_UNREAD_MENTION_COUNT("non_super_group_channel_unread_mention_count"),
    SUPER_UNREAD_MENTION_COUNT("super_group_channel_unread_mention_count"),
    NONSUPER_INVITATION_COUNT("non_super_group_channel_invitation_count"),
    SUPER_INVITATION_COUNT("super_group_channel_invitation_count");

    companion object {
        /**
         * Maps a key back to its constant, ignoring case, so
         * "Super_Group_Channel_Invitation_Count" yields SUPER_INVITATION_COUNT. Null or unknown
         * text yields null, and the first match in declaration order wins.
         */
        internal fun from(value: String?): UnreadCountType? {
            return values().firstOrNull { it.value.equals(value, true) }
        }
    }
}
