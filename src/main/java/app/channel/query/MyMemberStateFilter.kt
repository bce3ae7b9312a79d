package app.channel.query

import app.user.MemberState

/**
 * Filters group channels by the current user's member state. [value] is the name the server uses.
 */
enum class MyMemberStateFilter(val value: String) {
    ALL("all"),
    JOINED("joined_only"),
    INVITED("invited_only"),
    INVITED_BY_FRIEND("invited_by_friend"),
    INVITED_BY_NON_FRIEND("invited_by_non_friend");

    companion object {
        /** The entry whose value is [value], ignoring case; ALL for null or an unknown value. */
        @JvmStatic
        fun from(value: String?): MyMemberStateFilter = values().firstOrNull { it.value.equals(value, ignoreCase = true) } ?: ALL
    }
}

/** Whether a channel where the current user is in this state passes [filter]. */
internal fun MemberState.matches(filter: MyMemberStateFilter): Boolean = when (filter) {
    MyMemberStateFilter.ALL -> true
    MyMemberStateFilter.JOINED -> this == MemberState.JOINED
    MyMemberStateFilter.INVITED, MyMemberStateFilter.INVITED_BY_FRIEND, MyMemberStateFilter.INVITED_BY_NON_FRIEND ->
        this == MemberState.INVITED
}
