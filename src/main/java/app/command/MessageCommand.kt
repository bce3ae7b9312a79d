package app.command

import app.protocol.CommandType

/**
 * Same payload handling as FileCommand, tagged MESG; the fallback flag defaults to false.
 */
internal class MessageCommand(
    payload: String,
    fromFallbackApi: Boolean = false
) : PayloadCommand(CommandType.MESG, payload, fromFallbackApi)
