package app.broadcast

/**
 * The kind of a channel event (SYEV) that the server sends.
 */
enum class ChannelEventCategory(val value: Int) {
    NONE(0),
    CHANNEL_ENTER(10102),
    CHANNEL_EXIT(10103),
    USER_CHANNEL_MUTE(10201),
    USER_CHANNEL_UNMUTE(10200),
    USER_CHANNEL_BAN(10601),
    USER_CHANNEL_UNBAN(10600),
    CHANNEL_FREEZE(10701),
    CHANNEL_UNFREEZE(10700),
    TYPING_START(10900),
    TYPING_END(10901),
    CHANNEL_JOIN(10000),
    CHANNEL_LEAVE(10001),
    CHANNEL_INVITE(10020),
    CHANNEL_DECLINE_INVITE(10022),
    CHANNEL_PROP_CHANGED(11000),
    CHANNEL_DELETED(12000),
    CHANNEL_CHANGED(13000),
    CHANNEL_HIDE(13100),
    CHANNEL_UNHIDE(13101),
    CHANNEL_OPERATOR_UPDATE(14000);

    companion object {
        /** The category of [value], given as its number or its name; NONE when unknown. */
        @JvmStatic
        fun from(value: String?): ChannelEventCategory {
            val number = value?.toIntOrNull()
            return values().firstOrNull { (number != null && it.value == number) || it.name.equals(value, true) } ?: NONE
        }
    }
}
