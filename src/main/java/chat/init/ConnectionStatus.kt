package chat.init

/**
 * The state of the chat client's socket as the app sees it.
 */
enum class ConnectionStatus {
    CONNECTING,
    OPEN,
    CLOSED
}
