/*
 * Wraps an MRCT command and parses its JSON into a reaction payload.
 */
package app.command

import app.chatmain.SendbirdContext
import app.message.ReactionEventPayload
import app.protocol.CommandType

internal class MessageReactionEvent(context: SendbirdContext, payload: String) :
    CommandBase(CommandType.MRCT, payload) {
    /**
     * The context's eKey is passed as a bound reference, not as its current value.
     */
    val reactionEvent = ReactionEventPayload(context::eKey, json)
}
