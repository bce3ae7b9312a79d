/*
 * Represents a closed connection from which the user can connect again or log out. Entering it
 * calls tryDisconnect. connect() starts a fresh ConnectingState, only a public reconnect() moves
 * to ReconnectingState, and disconnect() moves on to LogoutState. Socket, network, session and
 * lifecycle events fall through to the ConnectionState defaults.
 */
package app.connection.state

import app.callback.DisconnectedHandler
import app.callback.UserConnectedHandler
import app.command.LoginResponse
import app.connection.ConnectionManager
import app.connection.DisconnectReason
import app.request3.DnsFallbackState
import com.sendbird.android.exception.SendbirdException
import logging.Logger

internal object DisconnectedState : ConnectionState {
    override fun onCreate(context: ConnectionManager) {
        super.onCreate(context)
        context.tryDisconnect()
    }

    override fun onLogiReceived(context: ConnectionManager, command: LoginResponse) = super.onLogiReceived(context, command)
    override fun onStateTimedOut(context: ConnectionManager) = super.onStateTimedOut(context)
    override fun onStateDispatched(context: ConnectionManager) = super.onStateDispatched(context)

    /**
     * The connection is already closed, so only the caller's handler runs, through runHandler, and
     * the state does not change.
     */
    override fun disconnectWebSocket(context: ConnectionManager, handler: DisconnectedHandler?) {
        Logger.v("[$stateName] disconnectWebSocket(handler: $handler)")
        context.runHandler {
            handler?.onDisconnected()
        }
    }

    override fun disconnect(context: ConnectionManager, logoutReason: DisconnectReason, handler: DisconnectedHandler?) {
        Logger.v("[$stateName] disconnect(reason: $logoutReason, handler: $handler)")
        // A full disconnect still moves to LogoutState with the given reason before the handler
        // runs.
        context.changeState(LogoutState(logoutReason))
        context.runHandler {
            handler?.onDisconnected()
        }
    }

    override fun onNetworkDisconnected(context: ConnectionManager) = super.onNetworkDisconnected(context)
    override fun onEnterForeground(context: ConnectionManager) = super.onEnterForeground(context)
    override fun onEnterBackgroundAfterBcDuration(context: ConnectionManager) =
        super.onEnterBackgroundAfterBcDuration(context)

    override fun onDestroy(context: ConnectionManager) = super.onDestroy(context)
    override fun onNetworkConnected(context: ConnectionManager, isActive: Boolean) =
        super.onNetworkConnected(context, isActive)

    override fun connect(context: ConnectionManager, handler: UserConnectedHandler?) {
        super.connect(context, handler)

        // Each connect() builds a new ConnectingState with allowReconnection = true. Foreground,
        // network or reconnect events during that attempt therefore make it report reconnection
        // events.
        context.changeState(ConnectingState(handler, allowReconnection = true))
    }

    override fun reconnect(context: ConnectionManager, fromPublic: Boolean) {
        super.reconnect(context, fromPublic)

        if (!fromPublic) {
            // Only a public reconnect() leaves this state
            return
        }

        // From here the reconnect is public, unlike the internal reconnects that return above.
        context.changeState(ReconnectingState(lazyCallNotAllowed = false, fromPublic = true))
    }

    override fun onWebSocketOpened(context: ConnectionManager, dnsLookUpResult: DnsFallbackState?) =
        super.onWebSocketOpened(context, dnsLookUpResult)

    override fun onWebSocketClosedUnexpectedly(context: ConnectionManager) =
        super.onWebSocketClosedUnexpectedly(context)

    override fun onWebSocketFailedUnexpectedly(
        context: ConnectionManager,
        dnsLookUpResult: DnsFallbackState?,
        e: SendbirdException
    ) = super.onWebSocketFailedUnexpectedly(context, dnsLookUpResult, e)

    override fun onSessionRefreshed(context: ConnectionManager) = super.onSessionRefreshed(context)
    override fun onSessionError(context: ConnectionManager, e: SendbirdException) =
        super.onSessionError(context, e)

    override val stateName: String get() = super.stateName
}
