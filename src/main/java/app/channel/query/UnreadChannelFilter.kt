package app.channel.query

/**
 * Filters group channels by whether they hold unread messages. [value] is the name the server uses.
 */
enum class UnreadChannelFilter(val value: String) {
    ALL("all"),
    UNREAD_MESSAGE("unread_message");

    companion object {
        /** The entry whose value is [value], ignoring case; ALL for null or an unknown value. */
        @JvmStatic
        fun from(value: String?): UnreadChannelFilter = values().firstOrNull { it.value.equals(value, ignoreCase = true) } ?: ALL
    }
}
