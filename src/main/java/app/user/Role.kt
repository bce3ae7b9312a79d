package app.user

/**
 * A user's role in a channel.
 */
enum class Role(val value: String) {
    OPERATOR("operator"),
    NONE("none");

    companion object {
        @JvmStatic
        fun from(value: String?): Role = values().firstOrNull { it.value.equals(value, true) } ?: NONE
    }
}
