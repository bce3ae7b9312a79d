/*
 * Wraps a FILE payload, optionally flagged as coming from the fallback API.
 */
package app.command

import app.protocol.CommandType

internal class FileCommand(
    payload: String,
    fromFallbackApi: Boolean = false
) : PayloadCommand(CommandType.FILE, payload, fromFallbackApi)
