/*
 * The state after the connection drops without a logout. It keeps an optional ReconnectBypass and
 * the exception that caused the drop. On creation it asks the context to disconnect. Once the
 * state is dispatched, a present bypass moves it straight to ReconnectingState using the bypass's
 * flags. Entering the foreground, a network reconnect or an explicit reconnect also leads to
 * ReconnectingState. A disconnect moves to LogoutState and a WebSocket-only disconnect moves to
 * DisconnectedState, and each then runs the caller's handler.
 */
package app.connection.state

import app.callback.DisconnectedHandler
import app.callback.UserConnectedHandler
import app.connection.ConnectionManager
import app.connection.DisconnectReason
import com.sendbird.android.exception.SendbirdException
import logging.Logger
import reconnect.ReconnectBypass

internal class InternalDisconnectedState(
    private val reconnectBypass: ReconnectBypass? = null,
    val cause: SendbirdException? = null,
) : ConnectionState {
    override fun connect(context: ConnectionManager, handler: UserConnectedHandler?) {
        super.connect(context, handler)
        context.changeState(ConnectingState(handler = handler, allowReconnection = true))
    }

    override fun disconnect(
        context: ConnectionManager,
        logoutReason: DisconnectReason,
        handler: DisconnectedHandler?,
    ) {
        Logger.v("[$stateName] disconnect(reason: $logoutReason, handler: $handler)")
        // The state change is requested before the handler is passed to runHandler.
        context.changeState(LogoutState(reason = logoutReason))
        context.runHandler {
            handler?.onDisconnected()
        }
    }

    override fun disconnectWebSocket(context: ConnectionManager, handler: DisconnectedHandler?) {
        Logger.v("[$stateName] disconnectWebSocket(handler: $handler)")
        context.changeState(DisconnectedState)
        context.runHandler {
            handler?.onDisconnected()
        }
    }

    override fun onCreate(context: ConnectionManager) {
        super.onCreate(context)
        context.tryDisconnect()
    }

    override fun onEnterForeground(context: ConnectionManager) {
        super.onEnterForeground(context)
        // Returning to the foreground reconnects with lazyCallNotAllowed false. A network
        // reconnect passes true.
        context.changeState(ReconnectingState(lazyCallNotAllowed = false, fromPublic = false))
    }

    override fun onNetworkConnected(context: ConnectionManager, wsClientIsActive: Boolean) {
        super.onNetworkConnected(context, wsClientIsActive)

        // Both checks must pass. Otherwise the state stays disconnected.
        if (wsClientIsActive && context.isNetworkAwarenessReconnection()) {
            context.changeState(ReconnectingState(lazyCallNotAllowed = true, fromPublic = false))
        }
    }

    override fun onStateDispatched(context: ConnectionManager) {
        super.onStateDispatched(context)

        reconnectBypass?.run {
            context.changeState(
                ReconnectingState(
                    lazyCallNotAllowed = lazyCallNotAllowed,
                    callReconnectionStated = shouldCallReconnectEvent,
                    fromPublic = fromPublic,
                )
            )
        }
    }

    override fun reconnect(context: ConnectionManager, fromPublic: Boolean) {
        // fromPublic is passed through unchanged to ReconnectingState.
        super.reconnect(context, fromPublic)

        context.changeState(
            ReconnectingState(
                lazyCallNotAllowed = false,
                fromPublic = fromPublic
            )
        )
    }

    override fun toString(): String {
        return "InternalDisconnectedState(reconnectBypass=$reconnectBypass, cause=$cause)"
    }
}
