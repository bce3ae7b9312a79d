package app.callback

/**
 * Takes no arguments, so neither the user nor a cause reaches implementations.
 */
interface DisconnectedHandler {
    fun onDisconnected()
}
