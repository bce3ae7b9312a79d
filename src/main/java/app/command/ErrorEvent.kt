/*
 * Wraps an EROR command and turns its code and message into a SendbirdException.
 */
package app.command

import app.json.getIntOrDefault
import app.json.getStringOrDefault
import com.sendbird.android.exception.SendbirdException
import app.protocol.CommandType

internal class ErrorEvent(payload: String) : CommandBase(CommandType.EROR, payload) {

    private val code = json.getIntOrDefault("code", 0)

    private val message = json.getStringOrDefault("message", "")

    /**
     * Must stay below code and message, since initializers run in order and it reads both; missing
     * fields give code 0.
     */
    val exception = SendbirdException(message, code)
}
