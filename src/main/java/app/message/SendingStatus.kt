package app.message

/**
 * Where a message is in being sent: NONE for others' messages as they arrive, PENDING while the
 * client sends it, then SUCCEEDED, FAILED or CANCELED; SCHEDULED for a message to be sent later.
 */
enum class SendingStatus(val value: String) {
    NONE("none"),
    PENDING("pending"),
    FAILED("failed"),
    SUCCEEDED("succeeded"),
    CANCELED("canceled"),
    SCHEDULED("scheduled");

    /** Whether the server already has the message. */
    val isFromServer: Boolean get() = this == NONE || this == SUCCEEDED || this == SCHEDULED

    companion object {
        @JvmStatic
        fun from(value: String?): SendingStatus = values().firstOrNull { it.value.equals(value, true) } ?: NONE
    }
}
