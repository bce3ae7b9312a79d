package app.channel.query

/**
 * How the user ids of an include filter combine: every id (AND) or any id (OR). [value] is the name the server uses.
 */
enum class UserIdsFilterQueryType(val value: String) {
    AND("AND"),
    OR("OR");

    companion object {
        /** The entry whose value is [value], ignoring case; AND for null or an unknown value. */
        @JvmStatic
        fun from(value: String?): UserIdsFilterQueryType = values().firstOrNull { it.value.equals(value, ignoreCase = true) } ?: AND
    }
}
