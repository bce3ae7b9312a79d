/*
 * Holds the DisconnectReason of a logout. On creation it asks the context to disconnect. Once
 * dispatched, it notifies that the connection is closed and returns to InitializedState. Further
 * disconnect requests made while in this state only run the handler.
 */
package app.connection.state

import app.callback.DisconnectedHandler
import app.connection.ConnectionManager
import app.connection.DisconnectReason
import logging.Logger

internal data class LogoutState(val reason: DisconnectReason) : ConnectionState {
    override fun disconnect(
        context: ConnectionManager,
        logoutReason: DisconnectReason,
        handler: DisconnectedHandler?,
    ) {
        Logger.v("[$stateName] disconnect(reason: $logoutReason, handler: $handler)")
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

    override fun onCreate(context: ConnectionManager) {
        super.onCreate(context)
        context.tryDisconnect()
    }

    override fun onStateDispatched(context: ConnectionManager) {
        super.onStateDispatched(context)
        // The notification is issued before the change back to InitializedState is requested.
        context.notifyDisconnected()
        context.changeState(InitializedState)
    }
}
