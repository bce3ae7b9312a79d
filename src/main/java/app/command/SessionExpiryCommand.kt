/*
 * Parses an EXPR command, reading expires_in with a default of 0 and a reason code that defaults
 * to ERR_SESSION_KEY_EXPIRED.
 */
package app.command

import app.errors.ErrorCodes
import app.json.getIntOrDefault
import app.json.getLongOrDefault
import app.protocol.CommandType

internal class SessionExpiryCommand(payload: String) : CommandBase(CommandType.EXPR, payload) {

    val expiredIn: Long = json.getLongOrDefault("expires_in", 0)

    val reason: Int = json.getIntOrDefault("reason", ErrorCodes.ERR_SESSION_KEY_EXPIRED)

}
