/*
 * Builds the LOGI command that logs in with a token and an expiring-session flag.
 */
package app.command

import app.protocol.CommandType
import com.google.gson.JsonObject

internal class LoginCommand(val token: String?, val expiringSession: Boolean) :
    BaseSendCommand(CommandType.LOGI) {
    override val cancelOnSocketDisconnection: Boolean
        get() = true
    public override val body: JsonObject
        get() = JsonObject().apply {
            // Gson adds a null token as a JSON null rather than leaving the key out.
            addProperty("token", token)
            // The flag goes out as 1 or 0, not as a JSON boolean.
            addProperty("expiring_session", if (expiringSession) 1 else 0)
        }
}
