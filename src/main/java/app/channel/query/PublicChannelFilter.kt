package app.channel.query

/**
 * Filters group channels by whether they are public. [value] is the name the server uses.
 */
enum class PublicChannelFilter(val value: String) {
    ALL("all"),
    PUBLIC("public"),
    PRIVATE("private");

    companion object {
        /** The entry whose value is [value], ignoring case; ALL for null or an unknown value. */
        @JvmStatic
        fun from(value: String?): PublicChannelFilter = values().firstOrNull { it.value.equals(value, ignoreCase = true) } ?: ALL
    }
}
