/*
 * Parameterless single-method callback for disconnection; unlike ConnectionStatusHandler, it
 * receives no user ID.
 */
package app.callback

fun interface DisconnectedHandler {
    fun onDisconnected()
}
