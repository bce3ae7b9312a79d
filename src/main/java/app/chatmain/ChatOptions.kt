package app.chatmain

/**
 * Timeouts and message options of the chat client, in seconds where they are times.
 */
class ChatOptions {
    /** How long a socket connect may take. */
    var connectionTimeout: Long = 10L

    /** How long a sent command waits for the server's answer. */
    var wsResponseTimeoutSec: Long = 10L

    /** How long the app has to give a new session token when asked. */
    var sessionTokenRefreshTimeoutSec: Long = 60L

    /** Whether a message's sender takes the newest member details of the channel. */
    var useMemberInfoInMessage: Boolean = true
}
