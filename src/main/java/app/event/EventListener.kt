package app.event

import app.protocol.Command

/**
 * Hears the commands that the chat client's [EventDispatcher] dispatches; calls
 * completionHandler once it has taken the command.
 */
fun interface EventListener {
    fun onEvent(command: Command, completionHandler: () -> Unit)
}
