/*
 * Represents an established, logged-in connection built from a LoginSuccess response. onCreate
 * stores that response on the manager and starts the pinger, and onEnterForeground starts the
 * pinger again. Each loss of the connection moves to InternalDisconnectedState, with arguments
 * that differ by cause. disconnectWebSocket and disconnect move to DisconnectedState and
 * LogoutState. connect() makes no new attempt and answers with the current user.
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
import reconnect.ReconnectBypass

internal class LoggedInState(
    val logiEventCommand: LoginResponse.LoginSuccess
) : ConnectionState {
    override fun onStateTimedOut(context: ConnectionManager) = super.onStateTimedOut(context)
    override fun onStateDispatched(context: ConnectionManager) = super.onStateDispatched(context)

    override fun onCreate(context: ConnectionManager) {
        super.onCreate(context)
        context.setLogiCommandSucceeded(logiEventCommand)
        context.startPinger()
    }

    override fun onDestroy(context: ConnectionManager) = super.onDestroy(context)

    override fun onEnterForeground(context: ConnectionManager) {
        super.onEnterForeground(context)
        context.startPinger()
    }

    override fun onEnterBackgroundAfterBcDuration(context: ConnectionManager) {
        super.onEnterBackgroundAfterBcDuration(context)
        // Backgrounding and network loss both use InternalDisconnectedState's defaults, with no
        // bypass or cause given.
        context.changeState(InternalDisconnectedState())
    }

    // For the internal disconnection
    override fun disconnectWebSocket(context: ConnectionManager, handler: DisconnectedHandler?) {
        Logger.v("[$stateName] disconnectWebSocket(handler: ${handler})")
        // The state changes before the handler is scheduled through runHandler. disconnect below
        // follows the same order with LogoutState.
        context.changeState(DisconnectedState)
        context.runHandler { handler?.onDisconnected() }
    }
    override fun disconnect(context: ConnectionManager, logoutReason: DisconnectReason, handler: DisconnectedHandler?) {
        Logger.v("[$stateName] disconnect(reason: $logoutReason, handler: $handler)")
        context.changeState(LogoutState(logoutReason))
        context.runHandler { handler?.onDisconnected() }
    }

    override fun connect(context: ConnectionManager, handler: UserConnectedHandler?) {
        super.connect(context, handler)

        context.runHandler {
            // The error argument is always null because the user is already logged in. The user
            // comes from currentUserManager, not from logiEventCommand.
            handler?.onConnected(context.currentUserManager.currentUser, null)
        }
    }
    override fun onLogiReceived(context: ConnectionManager, command: LoginResponse) = super.onLogiReceived(context, command)

    override fun onWebSocketOpened(context: ConnectionManager, dnsLookUpResult: DnsFallbackState?) = super.onWebSocketOpened(context, dnsLookUpResult)
    override fun onWebSocketFailedUnexpectedly(
        context: ConnectionManager,
        dnsLookUpResult: DnsFallbackState?,
        e: SendbirdException
    ) {
        super.onWebSocketFailedUnexpectedly(context, dnsLookUpResult, e)
        // Unexpected failure and unexpected close both pass ReconnectBypass(true). This override
        // does not use the DNS result or the exception.
        context.changeState(
            InternalDisconnectedState(
                reconnectBypass = ReconnectBypass(
                    true
                )
            )
        )
    }

    override fun onWebSocketClosedUnexpectedly(context: ConnectionManager) {
        super.onWebSocketClosedUnexpectedly(context)
        context.changeState(
            InternalDisconnectedState(
                reconnectBypass = ReconnectBypass(
                    true
                )
            )
        )
    }

    override fun onNetworkDisconnected(context: ConnectionManager) {
        super.onNetworkDisconnected(context)
        context.changeState(InternalDisconnectedState())
    }

    override fun onNetworkConnected(context: ConnectionManager, isActive: Boolean) = super.onNetworkConnected(context, isActive)

    override fun onSessionError(context: ConnectionManager, e: SendbirdException) {
        super.onSessionError(context, e)
        // A session error passes its exception on as the cause of the disconnected state, with no
        // reconnect bypass.
        context.changeState(
            InternalDisconnectedState(
                cause = e
            )
        )
    }
    override fun reconnect(context: ConnectionManager, fromPublic: Boolean) {
        super.reconnect(context, fromPublic)
        // reconnect() always leaves this state for InternalDisconnectedState. The bypass sets
        // lazyCallNotAllowed to false and passes on whether the call was public.
        context.changeState(
            InternalDisconnectedState(
                reconnectBypass = ReconnectBypass(
                    lazyCallNotAllowed = false,
                    fromPublic = fromPublic
                )
            )
        )
    }

    override fun onSessionRefreshed(context: ConnectionManager) = super.onSessionRefreshed(context)

    override val stateName: String get() = super.stateName

    override fun toString(): String = "$stateName(userId=${logiEventCommand.user.userId})"
}
