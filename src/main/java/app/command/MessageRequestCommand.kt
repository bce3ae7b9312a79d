/*
 * Base for outgoing message commands. It holds the fields every message send shares and turns them
 * into a JSON object, which subclasses such as the file message command extend with their own
 * keys.
 */
package app.command

import app.protocol.CommandType
import app.json.addIf
import app.json.addIfNonNull
import app.json.addIfNotEmpty
import app.json.toJsonArray
import app.message.AppleCriticalAlertOptions
import app.message.MessageMetaArray
import app.message.PushOption
import app.message.SyncTarget
import com.google.gson.JsonObject

internal sealed class MessageRequestCommand constructor(
    commandType: CommandType,
    requestId: String?,
    val parentMessageId: Long,
    val channelUrl: String,
    val data: String?,
    val customType: String?,
    val mentionType: SyncTarget?,
    val mentionedUserIds: List<String>?,
    val pushNotificationDeliveryOption: PushOption?,
    val metaArrays: List<MessageMetaArray>?,
    val appleCriticalAlertOptions: AppleCriticalAlertOptions?,
    val replyToChannel: Boolean,
    val isPinnedMessage: Boolean,
    val pollId: Long?,
) : BaseSendCommand(commandType, requestId) {

    /**
     * Returns a new object on every call, so a subclass can add keys to it without affecting other
     * calls.
     */
    fun getBaseJsonObject(): JsonObject = JsonObject().apply {
        // The condition is parentMessageId > 0, so an id of 0 or less does not pass it.
        addIf("parent_message_id", parentMessageId) { parentMessageId > 0 }
        addProperty("channel_url", channelUrl)
        // Gson's addProperty stores a null string as JSON null, so data and custom_type are always
        // present, even when unset.
        addProperty("data", data)
        addProperty("custom_type", customType)
        addIfNonNull("mention_type", mentionType?.value)
        // Mentioned ids are considered only for mention type USERS; for any other type, the list
        // is ignored even if set.
        if (mentionType == SyncTarget.USERS) {
            addIfNotEmpty("mentioned_user_ids", mentionedUserIds)
        }
        if (!metaArrays.isNullOrEmpty()) {
            add("metaarray", metaArrays.map { it.toJson() }.toJsonArray())
        }

        // Only the SUPPRESS option produces a key, with the value "suppress"; other options add
        // nothing.
        addIf("push_option", "suppress") { pushNotificationDeliveryOption == PushOption.SUPPRESS }

        if (!metaArrays.isNullOrEmpty()) {
            add("metaarray", metaArrays.map { it.toJson() }.toJsonArray())
        }
        if (appleCriticalAlertOptions != null) {
            add("apple_critical_alert_options", appleCriticalAlertOptions.toJson())
        }

        addIf("reply_to_channel", replyToChannel) { replyToChannel }
        addIf("pin_message", isPinnedMessage) { isPinnedMessage }
        addIfNonNull("poll_id", pollId)
    }
}
