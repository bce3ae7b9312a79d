/*
 * Parses a frame read from the socket into the command object of its four-letter type. After
 * trimming, the first four characters pick a CommandType, and the rest goes as the payload to that
 * type's constructor or parser, several of which also take the SendbirdContext. Frames shorter
 * than four characters and types with no branch here give null. An exception thrown by a parser is
 * logged and also turned into null.
 */
package app.network

import app.command.UserUpdateCommand
import app.chatmain.SendbirdContext
import app.command.ChannelEvent
import app.command.CommandBase
import app.command.DeliveredEvent
import app.command.EnterCommand
import app.command.ErrorEvent
import app.command.ExitCommand
import app.command.FederatedUpdateMessageCommand
import app.command.FileCommand
import app.command.LoginResponse
import app.command.MediaUpdateMessageCommand
import app.command.MemberCountEvent
import app.command.MessageCommand
import app.command.MessageReactionEvent
import app.command.PollUpdateEvent
import app.command.PollVoteEvent
import app.command.ReadEvent
import app.command.ReadStatusEvent
import app.command.SessionExpiryCommand
import app.command.ThreadInfoCommand
import app.command.UserEvent
import app.protocol.CommandType
import logging.Logger

/**
 * Turns a frame received on the socket, "TYPE{json}", into the command of its type.
 */
internal class CommandFactory(private val context: SendbirdContext) {

    /** The command of [frame], or null for a frame that no command takes (such as PONG). */
    fun parseWebSocketEventCommand(frame: String): CommandBase? {
        // Trimming drops surrounding whitespace, such as the trailing newline of "MESG{...}\n", so
        // the type is read from the first real characters.
        val trimmed = frame.trim()
        // This check must stay ahead of the substring calls, which sit outside the try; for
        // example, "PON" would otherwise throw instead of giving null.
        if (trimmed.length < 4) return null
        // An unknown prefix maps to NONE, which falls through to the else branch.
        val type = CommandType.from(trimmed.substring(0, 4))
        // "MESG{...}" gives the payload "{...}", and a bare "PONG" gives an empty payload.
        val payload = trimmed.substring(4)
        return try {
            when (type) {
                CommandType.LOGI -> LoginResponse.parse(context, payload)
                CommandType.MESG, CommandType.ADMM, CommandType.BRDM -> MessageCommand(payload)
                CommandType.FILE -> FileCommand(payload)
                CommandType.MEDI, CommandType.AEDI -> MediaUpdateMessageCommand(payload)
                CommandType.FEDI -> FederatedUpdateMessageCommand(payload)
                // READ frames come in two shapes, told apart by a plain substring search of the
                // raw JSON for a quoted "user" rather than by parsing it.
                CommandType.READ -> if (payload.contains("\"user\"")) ReadStatusEvent(context, payload) else ReadEvent(payload)
                CommandType.DLVR -> DeliveredEvent(payload)
                CommandType.SYEV -> ChannelEvent(context, payload)
                CommandType.USEV -> UserEvent(context, payload)
                CommandType.MCNT -> MemberCountEvent(payload)
                CommandType.MRCT -> MessageReactionEvent(context, payload)
                CommandType.MTHD -> ThreadInfoCommand(context, payload)
                CommandType.PEDI -> PollUpdateEvent(payload)
                CommandType.VOTE -> PollVoteEvent(payload)
                CommandType.ENTR -> EnterCommand(payload)
                CommandType.EXIT -> ExitCommand(payload)
                CommandType.EXPR -> SessionExpiryCommand(payload)
                CommandType.UNRD -> UserUpdateCommand(payload)
                CommandType.EROR -> ErrorEvent(payload)
                else -> null
            }
        } catch (e: Exception) {
            // The whole trimmed frame is written into the warning.
            Logger.w("Cannot parse the command [$trimmed]: $e")
            null
        }
    }
}
