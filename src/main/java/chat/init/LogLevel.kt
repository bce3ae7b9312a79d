package chat.init

/**
 * The log levels that the app can set on the chat client, from the most detailed to none.
 */
enum class LogLevel {
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR,
    NONE
}
