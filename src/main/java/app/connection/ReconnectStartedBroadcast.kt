/*
 * Broadcast action calling onReconnectStarted on each status handler, sent by
 * notifyReconnectionStarted.
 */
package app.connection

import app.callback.ConnectionStatusHandler

internal object ReconnectStartedBroadcast : (ConnectionStatusHandler) -> Unit {
    override fun invoke(handler: ConnectionStatusHandler) {
        handler.onReconnectStarted()
    }
}
