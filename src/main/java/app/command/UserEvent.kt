/*
 * Wraps a USEV command and uses the context to parse its JSON into a user event payload.
 */
package app.command

import app.chatmain.SendbirdContext
import app.cache.user.UserEventPayload
import app.protocol.CommandType

internal class UserEvent(context: SendbirdContext, payload: String) : CommandBase(CommandType.USEV, payload) {

    val userEvent = UserEventPayload(context, json)
}
