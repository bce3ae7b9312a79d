/*
 * Broadcast action calling onReconnectSucceeded on each status handler, sent by notifyReconnected.
 */
package app.connection

import app.callback.ConnectionStatusHandler

internal object ReconnectSucceededBroadcast : (ConnectionStatusHandler) -> Unit {
    override fun invoke(handler: ConnectionStatusHandler) {
        handler.onReconnectSucceeded()
    }
}
