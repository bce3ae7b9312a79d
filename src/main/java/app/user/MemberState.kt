package app.user

/**
 * Whether a user has joined a group channel or only been invited.
 */
enum class MemberState(val value: String) {
    JOINED("joined"),
    INVITED("invited"),
    NONE("none");

    companion object {
        @JvmStatic
        fun from(value: String?): MemberState = values().firstOrNull { it.value.equals(value, true) } ?: NONE
    }
}
