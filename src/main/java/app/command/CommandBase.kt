package app.command

import app.json.getStringOrNull
import app.protocol.Command
import app.protocol.CommandType
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * A command received from the server: its type and the JSON that followed the type on the wire.
 * [requestId] is the req_id that answers a command sent with the same id.
 */
abstract class CommandBase(
    type: CommandType,
    val payload: String,
    val fromFallbackApi: Boolean = false
) : Command {

    val commandType: CommandType = type

    /** The payload as an object; an empty object when it is not one. */
    val json: JsonObject = try {
        JsonParser.parseString(payload).asJsonObject
    } catch (e: Exception) {
        JsonObject()
    }

    /** The req_id of the payload, or null when it has none or an empty one. */
    var requestId: String? = json.getStringOrNull("req_id")?.takeIf { it.isNotEmpty() }
        private set

    /** The request id that the payload itself carries, or an empty string. */
    val requestIdInPayload: String = json.getStringOrNull("request_id")?.takeIf { it.isNotEmpty() }
        ?: json.getStringOrNull("req_id") ?: ""

    /** Whether handling this command needs its channel. */
    open val isChannelRequired: Boolean = true

    /** Takes the payload's request id as the command's own when it came without one. */
    fun setMissingReqId() {
        if (requestId.isNullOrEmpty()) requestId = requestIdInPayload
    }

    override fun toString(): String = "${javaClass.simpleName}(commandType=$commandType, requestId=$requestId, payload=$payload)"
}
