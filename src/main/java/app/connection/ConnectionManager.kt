/*
 * Declares what a connection manager exposes: the current user manager, cache flag, stat
 * collector, total timeout, session-key flag and connection data, plus connect, reconnect and
 * disconnect, state changes, pinger and state-timer control, and hooks that notify each connection
 * outcome.
 */
package app.connection

import app.cache.user.UserManager
import app.command.LoginResponse
import app.connection.state.ConnectionState
import com.sendbird.android.exception.SendbirdException
import app.json.Milliseconds

internal interface ConnectionManager {
    val currentUserManager : UserManager

    val useLocalCache: Boolean
    val wsStatCollector: WebSocketStatCollector

    val totalConnectionTimeout: Milliseconds
    val hasSessionKey: Boolean
    val connectionManagerData: ConnectionManagerData

    fun isNetworkAwarenessReconnection(): Boolean

    fun runHandler(lambda: () -> Unit)


    // connection operation
    @Throws(SendbirdException::class)
    fun tryConnect()
    @Throws(SendbirdException::class)
    fun tryReconnect()
    fun tryDisconnect()

    fun changeState(destination: ConnectionState): Boolean
    fun startPinger()
    fun startStateTimer(delay: Milliseconds)
    fun stopStateTimer()

    // Called when login response received from server successfully
    fun setLogiCommandSucceeded(command: LoginResponse.LoginSuccess)
    fun notifyConnected()
    fun notifyReconnectionStarted()
    fun notifyReconnected()
    fun notifyDisconnected()
    fun notifyReconnectionFailed()
    fun notifySessionRelatedError(e: SendbirdException)
}
