/*
 * Wraps a VOTE command and reads no fields beyond those of the base class.
 */
package app.command

import app.protocol.CommandType

internal class PollVoteEvent(payload: String) :
    CommandBase(CommandType.VOTE, payload)
