/*
 * Listener for connect, disconnect, and reconnect start, success and failure events.
 */
package app.callback

interface ConnectionStatusHandler {
    fun onConnected(userId: String)
    fun onDisconnected(userId: String)
    fun onReconnectStarted()
    fun onReconnectSucceeded()
    fun onReconnectFailed()
}
