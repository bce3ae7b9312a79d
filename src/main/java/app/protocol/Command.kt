package app.protocol

/**
 * Anything that the chat client's event dispatcher hands to its listeners: commands received on
 * the socket and the client's own connection and lifecycle events.
 */
interface Command
