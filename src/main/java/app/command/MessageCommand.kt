package app.command

import app.commandtype.CommandType

/**
 * Same payload handling as FileCommand, tagged MESG; the fallback flag defaults to false.
 */
internal class MessageCommand(
    payload: String,
    fromFallbackApi: Boolean = false
) : PayloadCommand(CommandType.MESG, payload, fromFallbackApi)
