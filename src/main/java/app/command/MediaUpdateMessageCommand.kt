package app.command

import app.protocol.CommandType

/**
 * Shares update parsing; it differs only by carrying the MEDI command type.
 */
internal class MediaUpdateMessageCommand(payload: String) :
    UpdateMessageCommand(CommandType.MEDI, payload)
