/*
 * Builds the MEDI command that edits a user message by adding text fields to the JSON prepared by
 * MessageUpdateCommand.
 */
package app.command

import app.message.MessageMetaArray
import com.google.gson.JsonObject
import com.sendbird.android.params.UserMessageUpdateParams
import app.protocol.CommandType
import app.json.addIfNonNull

internal class UserMessageUpdateCommand(
    channelUrl: String,
    messageId: Long,
    override val params: UserMessageUpdateParams?,
    metaArrays: List<MessageMetaArray>?,
    addMetaArray: Boolean,
    metaArrayKey: Boolean?
) : MessageUpdateCommand(CommandType.MEDI, channelUrl, messageId, params, metaArrays, addMetaArray, metaArrayKey) {
    override val body: JsonObject
        get() = baseJsonObject.apply {
            // When params is null, both values passed here are null, just as when those fields are
            // left unset.
            addIfNonNull("message", params?.message)
            addIfNonNull("mentioned_message_template", params?.mentionedMessageTemplate)
        }
}
