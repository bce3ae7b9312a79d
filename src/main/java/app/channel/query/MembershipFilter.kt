package app.channel.query

/**
 * Filters open or group channels by the current user's membership. [value] is the name the server uses.
 */
enum class MembershipFilter(val value: String) {
    ALL("all"),
    JOINED("joined");

    companion object {
        /** The entry whose value is [value], ignoring case; ALL for null or an unknown value. */
        @JvmStatic
        fun from(value: String?): MembershipFilter = values().firstOrNull { it.value.equals(value, ignoreCase = true) } ?: ALL
    }
}
