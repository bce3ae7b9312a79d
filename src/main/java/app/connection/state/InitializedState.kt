/*
 * The starting state of the connection state machine. A connect request moves to ConnectingState
 * with reconnection turned off. Disconnect requests only log and run the caller's handler, because
 * no connection exists to tear down.
 */
package app.connection.state

import app.callback.DisconnectedHandler
import app.callback.UserConnectedHandler
import app.connection.ConnectionManager
import app.connection.DisconnectReason
import logging.Logger

internal object InitializedState : ConnectionState {
    override fun connect(context: ConnectionManager, handler: UserConnectedHandler?) {
        super.connect(context, handler)
        // Reconnection is turned off here, unlike a connect from InternalDisconnectedState, where
        // it is turned on.
        context.changeState(ConnectingState(handler = handler, allowReconnection = false))
    }

    override fun disconnect(
        context: ConnectionManager,
        logoutReason: DisconnectReason,
        handler: DisconnectedHandler?,
    ) {
        Logger.v("[$stateName] disconnect(handler: $handler)")
        // A null handler leaves nothing to run.
        context.runHandler {
            handler?.onDisconnected()
        }
    }

    override fun disconnectWebSocket(context: ConnectionManager, handler: DisconnectedHandler?) {
        Logger.v("[$stateName] disconnectWebSocket(handler: $handler)")
        context.runHandler {
            handler?.onDisconnected()
        }
    }

    override fun toString(): String {
        return "InitializedState"
    }
}
