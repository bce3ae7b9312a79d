/*
 * Sealed parent of the payload-only commands, forwarding the type, the payload and the fallback
 * flag.
 */
package app.command

import app.protocol.CommandType

internal sealed class PayloadCommand(
    type: CommandType,
    payload: String,
    fromFallbackApi: Boolean = false
) : CommandBase(type, payload, fromFallbackApi)
