/*
 * Shared base for message-update commands. It stores the target channel, message id, update params
 * and a meta-array change. baseJsonObject turns these into the common JSON body, which subclasses
 * return or extend. The request id is left to the default in BaseSendCommand.
 */
package app.command

import app.json.addIfNonNull
import app.json.toJsonArray
import app.message.MessageMetaArray
import app.message.SyncTarget
import app.protocol.CommandType
import com.google.gson.JsonObject
import com.sendbird.android.params.BaseMessageUpdateParams

internal sealed class MessageUpdateCommand(
    commandType: CommandType,
    val channelUrl: String,
    val messageId: Long,
    open val params: BaseMessageUpdateParams?,
    val metaArrays: List<MessageMetaArray>?,
    val addMetaArray: Boolean,
    val metaArrayKey: Boolean?
) : BaseSendCommand(commandType) {

    val baseJsonObject: JsonObject
        get() = JsonObject().apply {
            addProperty("channel_url", channelUrl)
            addProperty("msg_id", messageId)
            addIfNonNull("data", params?.data)
            addIfNonNull("custom_type", params?.customType)
            addIfNonNull("mention_type", params?.mentionType?.value)
            // mentioned_user_ids is sent only when mentionType is USERS; any other or null mention
            // type leaves the list out even when params carries one.
            when(params?.mentionType) {
                SyncTarget.USERS -> {
                    addIfNonNull("mentioned_user_ids", params?.mentionedUserIds)
                }
                else -> {}
            }
            // A null or empty metaArrays leaves out the whole metaarray object.
            if (!metaArrays.isNullOrEmpty()) {
                val metaArrayJson = JsonObject().apply {
                    add("array", metaArrays.map { it.toJson() }.toJsonArray())
                    // addMetaArray selects mode add, and otherwise remove; upsert is sent as true
                    // in both cases.
                    if (addMetaArray) {
                        addProperty("mode", "add")
                    } else {
                        addProperty("mode", "remove")
                    }
                    addProperty("upsert", true)
                }
                add("metaarray", metaArrayJson)
            }
        }

}
