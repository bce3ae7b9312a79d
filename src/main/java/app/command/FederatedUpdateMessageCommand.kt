/*
 * Update-message command of type FEDI; all parsing is inherited from UpdateMessageCommand.
 */
package app.command

import app.protocol.CommandType

internal class FederatedUpdateMessageCommand(payload: String) :
    UpdateMessageCommand(CommandType.FEDI, payload)
