package chat

/**
 * Told when the chat connection is made, or made again after a drop.
 */
interface ChatConnectionListener {
    fun onConnected(reconnect: Boolean)
}
