package app.channel.query

/**
 * A field that a group channel search query looks in. [value] is the name the server uses.
 */
enum class SearchField(val value: String) {
    MEMBER_NICKNAME("member_nickname"),
    CHANNEL_NAME("channel_name");

    companion object {
        /** The entry whose value is [value], ignoring case; CHANNEL_NAME for null or an unknown value. */
        @JvmStatic
        fun from(value: String?): SearchField = values().firstOrNull { it.value.equals(value, ignoreCase = true) } ?: CHANNEL_NAME
    }
}
