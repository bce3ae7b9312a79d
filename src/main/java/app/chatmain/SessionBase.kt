package app.chatmain

import app.session.SessionRefreshResult
import java.util.concurrent.Future

/**
 * The session of the logged-in user as the request queue and the connection see it: its key, and
 * how to refresh it when the server says it expired.
 */
internal interface SessionBase {
    val hasSavedSessionKey: Boolean
    val sessionKey: String?
    val hasSessionKey: Boolean get() = !sessionKey.isNullOrEmpty()

    /** Whether the session includes chat, which uses the WebSocket. */
    val useWebSocket: Boolean

    /** Refreshes the session after the server answered [errorCode]; null when it cannot. */
    fun refreshSession(errorCode: Int): Future<SessionRefreshResult>?
}
