/*
 * Wraps a READ command and uses the context to build a ReadStatus from its JSON.
 */
package app.command

import app.channel.ReadStatus
import app.chatmain.SendbirdContext
import app.protocol.CommandType

internal class ReadStatusEvent(context: SendbirdContext, payload: String) :
    CommandBase(CommandType.READ, payload) {

    val readStatus = ReadStatus.create(context, json)
}
