/*
 * Update command of type FEDI for a file message; its body is exactly the shared JSON from
 * MessageUpdateCommand, with no fields of its own.
 */
package app.command

import app.message.MessageMetaArray
import app.protocol.CommandType
import com.google.gson.JsonObject
import com.sendbird.android.params.FileMessageUpdateParams

internal class FileMessageUpdateCommand(
    channelUrl: String,
    messageId: Long,
    params: FileMessageUpdateParams?,
    metaArrays: List<MessageMetaArray>?,
    addMetaArray: Boolean,
    metaArrayKey: Boolean?
) : MessageUpdateCommand(
    CommandType.FEDI,
    channelUrl,
    messageId,
    params,
    metaArrays,
    addMetaArray,
    metaArrayKey
) {

    override val body: JsonObject
        get() = baseJsonObject

    /**
     * Narrows the parent's open params to FileMessageUpdateParams, and baseJsonObject reads this
     * override.
     */
    override val params: FileMessageUpdateParams? = params
}
