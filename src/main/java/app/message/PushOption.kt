package app.message

/**
 * Whether a sent message makes the server send a push notification.
 */
enum class PushOption(val value: String) {
    DEFAULT("default"),
    SUPPRESS("suppress")
}
