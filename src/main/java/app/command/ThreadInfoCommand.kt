/*
 * Turns an MTHD payload into a ThreadInfoUpdateEvent once, at construction, from the context and
 * the JSON parsed by the base class.
 */
package app.command

import app.chatmain.SendbirdContext
import app.protocol.CommandType
import app.message.ThreadInfoUpdateEvent

internal class ThreadInfoCommand(
    context: SendbirdContext,
    payload: String
) : CommandBase(
    type = CommandType.MTHD,
    payload = payload
) {
    val threadInfoUpdateEvent = ThreadInfoUpdateEvent(context, json)

    override fun toString(): String {
        return "ReceivedThreadInfoCommand(threadInfoUpdateEvent=$threadInfoUpdateEvent) ${super.toString()}"
    }
}
