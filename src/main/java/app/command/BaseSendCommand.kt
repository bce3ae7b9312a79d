/*
 * Base for outgoing commands: each subclass supplies a JSON body, and encode() writes the command
 * type's name, then that body serialized with req_id added, then a newline. Cancellation on
 * disconnect and the fallback handler default to off and null, and subclasses override them.
 */
package app.command

import app.json.ThreadUtils
import app.json.toJson
import app.protocol.Command
import app.protocol.CommandType
import com.google.gson.JsonObject

internal abstract class BaseSendCommand(
    val commandType: CommandType,
    requestId: String? = null
) : Command {

    open val cancelOnSocketDisconnection: Boolean = false

    open val fallbackApiHandler: FallbackApiHandler? = null

    /**
     * LOGI is the only command type marked as not needing a session key; every other type requires
     * one.
     */
    val isSessionKeyRequired = commandType != CommandType.LOGI

    abstract val body: JsonObject

    // Commands that need no ack (except EROR) are sent with an empty request id.
    val requestId: String = requestId ?: if (commandType.isAckRequired || commandType == CommandType.EROR) {
        ThreadUtils.generateRequestId()
    } else {
        ""
    }

    fun encode(): String {
        // Example: type TPST with requestId "r1" encodes as TPST, then the body JSON ending in
        // "req_id":"r1", then a newline; there is no separator between the name and the JSON.
        return commandType.name + payload + "\n"
    }

    @Suppress("MemberVisibilityCanBePrivate")
    val payload: String
        get() {
            // Reads body and adds req_id to that same object before serializing; toString also
            // reads payload, so it rebuilds the body too.
            return body.also {
                it.addProperty("req_id", requestId)
            }.toJson()
        }

    fun hasRequestId(): Boolean {
        return requestId.isNotEmpty()
    }

    override fun toString(): String {
        return "SendSBCommand(commandType=$commandType, body=$body, cancelOnSocketDisconnection=$cancelOnSocketDisconnection, isSessionKeyRequired=$isSessionKeyRequired, requestId='$requestId', payload='$payload')"
    }
}
