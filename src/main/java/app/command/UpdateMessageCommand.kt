/*
 * Reads the "old_values" object of an update payload and, from it, the previous mention type and
 * mentioned user ids.
 */
package app.command

import app.protocol.CommandType
import app.json.getAsStringList
import app.json.getJsonObjectOrNull
import app.json.getStringOrNull
import app.message.SyncTarget

internal sealed class UpdateMessageCommand(type: CommandType, payload: String) : CommandBase(type, payload) {
    val oldValues = json.getJsonObjectOrNull("old_values")

    /**
     * Null when old_values or its mention_type is absent; otherwise the string is mapped through
     * SyncTarget.from.
     */
    val oldMentionType: SyncTarget? = oldValues?.getStringOrNull("mention_type")?.let { value ->
        SyncTarget.from(value)
    }
    /**
     * Null when old_values is absent; otherwise an empty list is given as the default for a
     * missing key.
     */
    val oldMentionedUserIds: List<String>? = oldValues?.getAsStringList("mentioned_user_ids", emptyList())

    override fun toString(): String {
        return "ReceivedUpdateMessageCommand(oldValues=$oldValues, oldMentionType=$oldMentionType, oldMentionedUserIds=$oldMentionedUserIds) ${super.toString()}"
    }
}
