/*
 * Broadcast action calling onReconnectFailed on each status handler, sent by
 * notifyReconnectionFailed.
 */
package app.connection

import app.callback.ConnectionStatusHandler

internal object ReconnectFailedBroadcast : (ConnectionStatusHandler) -> Unit {
    override fun invoke(handler: ConnectionStatusHandler) {
        handler.onReconnectFailed()
    }
}
