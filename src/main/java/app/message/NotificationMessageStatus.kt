package app.message

/**
 * Whether the current user has read a notification message.
 */
enum class NotificationMessageStatus(val value: String) {
    NONE("NONE"),
    SENT("SENT"),
    READ("READ");

    companion object {
        @JvmStatic
        fun from(value: String?): NotificationMessageStatus = values().firstOrNull { it.value.equals(value, true) } ?: NONE
    }
}
