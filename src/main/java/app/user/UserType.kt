package app.user

/**
 * Which restriction a listed user is under.
 */
enum class UserType(val value: String) {
    MUTED("muted"),
    BANNED("banned");

    companion object {
        @JvmStatic
        fun fromName(value: String?): UserType? = values().firstOrNull { it.value.equals(value, true) }
    }
}
