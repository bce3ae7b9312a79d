/*
 * Builds the MESG command that sends a user message. The parent MessageRequestCommand holds the
 * shared fields and supplies the base JSON. This class adds the text, translation targets, silent
 * flag and mention template on top of it.
 */
package app.command

import app.json.addIf
import app.json.addIfNonNull
import app.json.addIfNotEmpty
import app.message.AppleCriticalAlertOptions
import app.message.MessageMetaArray
import app.message.PushOption
import app.message.SyncTarget
import app.protocol.CommandType
import com.google.gson.JsonObject

/**
 * fallbackApiHandler overrides the null default in BaseSendCommand, so a caller such as createMESG
 * can attach a send path that goes through the request queue.
 */
internal class MessageCommand2(
    requestId: String?,
    parentMessageId: Long,
    channelUrl: String,
    val message: String,
    data: String?,
    customType: String?,
    mentionType: SyncTarget?,
    private val mentionedMessageTemplate: String?,
    mentionedUserIds: List<String>?,
    pushNotificationDeliveryOption: PushOption?,
    metaArrays: List<MessageMetaArray>?,
    val targetLanguages: List<String>?,
    val silent: Boolean = false,
    appleCriticalAlertOptions: AppleCriticalAlertOptions?,
    pollId: Long?,
    replyToChannel: Boolean,
    isPinnedMessage: Boolean,
    override val fallbackApiHandler: FallbackApiHandler? = null
) : MessageRequestCommand(
    CommandType.MESG,
    requestId,
    parentMessageId,
    channelUrl,
    data,
    customType,
    mentionType,
    mentionedUserIds,
    pushNotificationDeliveryOption,
    metaArrays,
    appleCriticalAlertOptions,
    replyToChannel,
    isPinnedMessage,
    pollId
) {
    override val body: JsonObject
        get() = getBaseJsonObject().apply {
            // message is always written, even when it is an empty string.
            addProperty("message", message)
            addIfNotEmpty("target_langs", targetLanguages)
            // The condition lambda returns silent itself, so the key is tied to the flag's value.
            addIf("silent", silent) { silent }
            addIfNonNull("mentioned_message_template", mentionedMessageTemplate)
        }

}
