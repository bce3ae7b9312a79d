package app.command

import app.protocol.CommandType

/**
 * UNRD: the server's new unread message counts of the current user, as
 * {"unread_message_count": {"all": n, "custom_types": {type: n}}}.
 */
internal class UserUpdateCommand(payload: String) : CommandBase(CommandType.UNRD, payload)
