/*
 * Maps each entry to a relative path template and puts an API prefix segment in front of it.
 * Nothing here fills the %s marks, so every result still contains them. For example,
 * GROUPCHANNELS_CHANNELURL_MESSAGES_MESSAGEID.publicUrl() gives
 * "/v3/group_channels/%s/messages/%s", and url(true) gives "/sdk/group_channels/%s/messages/%s".
 * Paths carry no leading or trailing slash; the two functions add the leading one.
 */
package endpoint

/**
 * The chat server's REST endpoints. Each path is a format string whose %s marks take, in order, the
 * ids that the entry's name shows (channel url, message id, user id ...), already url-encoded by the
 * caller. [publicUrl] gives the path of the public API; [url] gives the internal SDK path when asked
 * for it.
 */
enum class ApiEndpoint(private val path: String) {
    /**
     * EMOJI takes one id, while the category list below it takes none.
     */
    EMOJI("emojis/%s"),
    EMOJI_CATEGORIES("emoji_categories"),
    EMOJI_CATEGORY("emoji_categories/%s"),
    FORMS_FORMID_SUBMIT("forms/%s/submit"),

    GROUPCHANNELS("group_channels"),
    GROUPCHANNELS_CHANNELURL("group_channels/%s"),
    GROUPCHANNELS_CHANNELURL_BAN("group_channels/%s/ban"),
    GROUPCHANNELS_CHANNELURL_FREEZE("group_channels/%s/freeze"),
    GROUPCHANNELS_CHANNELURL_GARTERIA("group_channels/%s/garteria"),
    /**
     * Two marks: the channel url first, then the key.
     */
    GROUPCHANNELS_CHANNELURL_GARTERIA_KEY("group_channels/%s/garteria/%s"),
    GROUPCHANNELS_CHANNELURL_HIDE("group_channels/%s/hide"),
    GROUPCHANNELS_CHANNELURL_INVITE("group_channels/%s/invite"),
    GROUPCHANNELS_CHANNELURL_JOIN("group_channels/%s/join"),
    GROUPCHANNELS_CHANNELURL_LEAVE("group_channels/%s/leave"),
    GROUPCHANNELS_CHANNELURL_MESSAGES("group_channels/%s/messages"),
    GROUPCHANNELS_CHANNELURL_MESSAGES_CHANGELOGS("group_channels/%s/messages/changelogs"),
    GROUPCHANNELS_CHANNELURL_MESSAGES_GAP("group_channels/%s/messages/gap"),
    GROUPCHANNELS_CHANNELURL_MESSAGES_MARKASDELIVERED("group_channels/%s/messages/mark_as_delivered"),
    GROUPCHANNELS_CHANNELURL_MESSAGES_MARKASREAD("group_channels/%s/messages/mark_as_read"),
    /**
     * Channel url, then message id. The deeper message entries below add a third mark only for the
     * feedback id.
     */
    GROUPCHANNELS_CHANNELURL_MESSAGES_MESSAGEID("group_channels/%s/messages/%s"),
    GROUPCHANNELS_CHANNELURL_MESSAGES_MESSAGEID_FEEDBACKS("group_channels/%s/messages/%s/feedbacks"),
    GROUPCHANNELS_CHANNELURL_MESSAGES_MESSAGEID_FEEDBACKS_FEEDBACKID("group_channels/%s/messages/%s/feedbacks/%s"),
    GROUPCHANNELS_CHANNELURL_MESSAGES_MESSAGEID_PIN("group_channels/%s/messages/%s/pin"),
    GROUPCHANNELS_CHANNELURL_MESSAGES_MESSAGEID_REACTIONS("group_channels/%s/messages/%s/reactions"),
    GROUPCHANNELS_CHANNELURL_MESSAGES_MESSAGEID_TRANSLATION("group_channels/%s/messages/%s/translation"),
    GROUPCHANNELS_CHANNELURL_METADATA("group_channels/%s/metadata"),
    GROUPCHANNELS_CHANNELURL_METADATA_KEY("group_channels/%s/metadata/%s"),
    GROUPCHANNELS_CHANNELURL_MUTE("group_channels/%s/mute"),
    GROUPCHANNELS_CHANNELURL_MUTE_USERID("group_channels/%s/mute/%s"),
    GROUPCHANNELS_CHANNELURL_PINNED_MESSAGES("group_channels/%s/pinned_messages"),
    GROUPCHANNELS_CHANNELURL_RESETUSERHISTORY("group_channels/%s/reset_user_history"),
    GROUPCHANNELS_CHANNELURL_SCHEDULED_MESSAGES("group_channels/%s/scheduled_messages"),
    GROUPCHANNELS_CHANNELURL_SCHEDULED_MESSAGES_MESSAGEID("group_channels/%s/scheduled_messages/%s"),
    GROUPCHANNELS_CHANNELURL_SCHEDULED_MESSAGES_MESSAGEID_SEND_NOW("group_channels/%s/scheduled_messages/%s/send_now"),
    /**
     * Though CHANNELURL is not in its name, this path still takes the channel url in its single
     * mark.
     */
    GROUPCHANNELS_POLLS_CHANGELOG("group_channels/%s/polls/changelogs"),

    MESSAGETEMPLATES("message_templates"),
    MESSAGETEMPLATES_TEMPLATEID("message_templates/%s"),
    NOTIFICATIONS_SETTINGS("notifications/settings"),
    NOTIFICATIONS_TEMPLATES("notifications/templates"),
    NOTIFICATIONS_TEMPLATES_TEMPLATEID("notifications/templates/%s"),
    NOTIFICATION_STATISTICS("notification_statistics"),

    /**
     * Open channels have a subset of the group-channel paths. They have no freeze, hide, invite,
     * join or leave paths, no read or delivery marking, no feedback, gap, history reset or
     * scheduled messages.
     */
    OPENCHANNELS_CHANNELURL("open_channels/%s"),
    OPENCHANNELS_CHANNELURL_BAN("open_channels/%s/ban"),
    OPENCHANNELS_CHANNELURL_GARTERIA("open_channels/%s/garteria"),
    OPENCHANNELS_CHANNELURL_GARTERIA_KEY("open_channels/%s/garteria/%s"),
    OPENCHANNELS_CHANNELURL_MESSAGES("open_channels/%s/messages"),
    OPENCHANNELS_CHANNELURL_MESSAGES_CHANGELOGS("open_channels/%s/messages/changelogs"),
    OPENCHANNELS_CHANNELURL_MESSAGES_MESSAGEID("open_channels/%s/messages/%s"),
    OPENCHANNELS_CHANNELURL_MESSAGES_MESSAGEID_PIN("open_channels/%s/messages/%s/pin"),
    OPENCHANNELS_CHANNELURL_MESSAGES_MESSAGEID_REACTIONS("open_channels/%s/messages/%s/reactions"),
    OPENCHANNELS_CHANNELURL_MESSAGES_MESSAGEID_TRANSLATION("open_channels/%s/messages/%s/translation"),
    OPENCHANNELS_CHANNELURL_METADATA("open_channels/%s/metadata"),
    OPENCHANNELS_CHANNELURL_METADATA_KEY("open_channels/%s/metadata/%s"),
    OPENCHANNELS_CHANNELURL_MUTE("open_channels/%s/mute"),
    OPENCHANNELS_CHANNELURL_MUTE_USERID("open_channels/%s/mute/%s"),
    OPENCHANNELS_CHANNELURL_PINNED_MESSAGES("open_channels/%s/pinned_messages"),
    /**
     * Like the group-channel poll entry, this takes the channel url in its one mark despite the
     * name.
     */
    OPENCHANNELS_POLLS_CHANGELOG("open_channels/%s/polls/changelogs"),

    POLLS("polls"),
    POLLS_POLLID("polls/%s"),
    POLLS_POLLID_CLOSE("polls/%s/close"),
    POLLS_POLLID_OPTIONS("polls/%s/options"),
    POLLS_POLLID_OPTIONS_OPTIONID("polls/%s/options/%s"),
    /**
     * Three path levels deep but only two marks: poll id, then option id.
     */
    POLLS_POLLID_OPTIONS_OPTIONID_VOTERS("polls/%s/options/%s/voters"),
    PUSH_DELIVERY("push/delivery"),

    REPORT_CATEGORY("report_categories"),
    /**
     * Report paths put "report/" in front of the channel path, and the message reports take two
     * marks.
     */
    REPORT_GROUPCHANNELS_CHANNELURL("report/group_channels/%s"),
    REPORT_GROUPCHANNELS_CHANNELURL_MESSAGES_MESSAGEID("report/group_channels/%s/messages/%s"),
    REPORT_OPENCHANNELS_CHANNELURL("report/open_channels/%s"),
    REPORT_OPENCHANNELS_CHANNELURL_MESSAGES_MESSAGEID("report/open_channels/%s/messages/%s"),

    SCHEDULED_MESSAGES("scheduled_messages"),
    SCHEDULED_MESSAGES_COUNT("scheduled_messages/count"),
    /**
     * The entry name and the path differ: SDK_STATISTICS resolves to plain "statistics".
     */
    SDK_STATISTICS("statistics"),
    SDK_UIKIT_CONFIGURATION("uikit_configuration"),
    SEARCH_MESSAGES("search/messages"),
    STORAGE_FILE("storage/file"),

    /**
     * Every users entry except USERS takes the user id as its first mark.
     */
    USERS_USERID_ALLOW_FRIEND_DISCOVERY("users/%s/allow_friend_discovery"),
    USERS_USERID_AUTHENTICATION("users/%s/authentication"),
    USERS("users"),
    USERS_USERID("users/%s"),
    USERS_USERID_BLOCK("users/%s/block"),
    USERS_USERID_BLOCK_TARGETID("users/%s/block/%s"),
    USERS_USERID_CHANNELINVITATIONPREFERENCE("users/%s/channel_invitation_preference"),
    USERS_USERID_FRIENDDISCOVERIES("users/%s/friend_discoveries"),
    USERS_USERID_FRIENDDISCOVERIES_DISCOVERYKEY("users/%s/friend_discoveries/%s"),
    USERS_USERID_FRIENDS("users/%s/friends"),
    USERS_USERID_FRIENDS_CHANGELOGS("users/%s/friends/changelogs"),
    USERS_USERID_FRIENDS_USERID("users/%s/friends/%s"),
    USERS_USERID_MARKASREADALL("users/%s/mark_as_read_all"),
    USERS_USERID_MYGROUPCHANNELS("users/%s/my_group_channels"),
    USERS_USERID_MYGROUPCHANNELS_CHANGELOGS("users/%s/my_group_channels/changelogs"),
    USERS_USERID_PUSH("users/%s/push"),
    USERS_USERID_PUSHPREFERENCE("users/%s/push_preference"),
    USERS_USERID_PUSHPREFERENCE_CHANNELURL("users/%s/push_preference/%s"),
    /**
     * Two marks: the user id, then a second id for the segment after push.
     */
    USERS_USERID_PUSH_REGISTER("users/%s/push/%s"),
    USERS_USERID_PUSH_TEMPLATE("users/%s/push/template"),
    USERS_USERID_PUSH_TOKENTYPE_DEVICETOKENS("users/%s/push/%s/device_tokens"),
    /**
     * Identical path to USERS_USERID_PUSH_UPDATE below, with three marks. publicUrl and url return
     * the same string for both, so only the entry itself tells them apart.
     */
    USERS_USERID_PUSH_UNREGISTER("users/%s/push/%s/%s"),
    USERS_USERID_PUSH_UPDATE("users/%s/push/%s/%s"),
    /**
     * The semicolon ends the entry list, and the functions below work the same for every entry.
     */
    USERS_USERID_SESSION_KEY("users/%s/session_key");

    /**
     * Joins with one slash on each side of the prefix, e.g. USERS gives "/v3/users".
     */
    fun publicUrl(): String = "/$PUBLIC_PREFIX/$path"

    /**
     * With isInternal false this is exactly publicUrl(); with true only the prefix changes, e.g.
     * USERS gives "/sdk/users".
     */
    fun url(isInternal: Boolean): String = if (isInternal) "/$INTERNAL_PREFIX/$path" else publicUrl()

    /**
     * Private, so callers cannot read the prefixes directly and must go through publicUrl or url.
     */
    private companion object {
        const val PUBLIC_PREFIX = "v3"
        const val INTERNAL_PREFIX = "sdk"
    }
}
