/*
 * Builds the POST that sends a file message to an open or group channel. The isOpenChannel flag
 * picks the endpoint, and each read of requestBody assembles a fresh JSON object from the
 * constructor values. Each optional field goes through a null, empty or predicate gate, so a null,
 * zero or false input can leave its key out of the body.
 */
package chat.request

import app.channel.TargetType
import app.json.addIf
import app.json.addIfNonNull
import app.json.addIfNotEmpty
import app.json.toRequestBody
import app.json.urlEncodeUtf8
import app.message.AppleCriticalAlertOptions
import app.message.MessageMetaArray
import app.message.PushOption
import app.message.SyncTarget
import app.network.PostRequest
import app.endpoint.ApiEndpoint
import app.user.User as User2
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sendbird.android.internal.message.UploadableFileUrlInfo
import http.HttpRequestBody

internal class FileMessageRequest(
    val isOpenChannel: Boolean,
    val requestId: String,
    val parentMessageId: Long,
    val channelUrl: String,
    val fileUrl: String,
    val fileName: String?,
    val fileSize: Int,
    val fileType: String?,
    val customType: String?,
    val data: String?,
    val thumbnails: JsonArray?,
    val requireAuth: Boolean,
    val mentionType: SyncTarget?,
    val mentionedUserIds: List<String>?,
    val pushNotificationDeliveryOption: PushOption?,
    val metaArrays: List<MessageMetaArray>?,
    val appleCriticalAlertOptions: AppleCriticalAlertOptions?,
    val replyToChannel: Boolean,
    val isPinnedMessage: Boolean,
    val uploadableFileUrlInfoList: List<UploadableFileUrlInfo>,
    override val currentUser: User2?,
    val pollId: Long?
) : PostRequest {

    /**
     * isOpenChannel chooses between the open and group channel message endpoints, and both take
     * only the encoded channel URL.
     */
    override val url: String = String.format(
        if (isOpenChannel) ApiEndpoint.OPENCHANNELS_CHANNELURL_MESSAGES.publicUrl()
        else ApiEndpoint.GROUPCHANNELS_CHANNELURL_MESSAGES.publicUrl(),
        channelUrl.urlEncodeUtf8()
    )

    override val requestBody: HttpRequestBody
        get() = JsonObject().apply {
            addProperty("message_type", TargetType.FILE.value)

            addIfNonNull("user_id", currentUser?.userId)

            addIfNotEmpty("req_id", requestId)

            // Ids of 0 or below mean no parent: 0 leaves the key out, while 42 sends
            // "parent_message_id": 42.
            addIf(
                key = "parent_message_id",
                element = parentMessageId,
                predicate = { parentMessageId > 0L }
            )

            addProperty("url", fileUrl)

            addIfNonNull("file_name", fileName)

            // A size of 0 or less is treated as unknown and is not written.
            addIf(
                key = "file_size",
                element = fileSize,
                predicate = { fileSize > 0 }
            )

            addIfNonNull("file_type", fileType)

            addIfNonNull("custom_type", customType)

            addIfNonNull("data", data)

            addIfNonNull("thumbnails", thumbnails)

            // Only a true flag is written, so false sends no require_auth key at all.
            addIf(
                key = "require_auth",
                element = true,
                predicate = { requireAuth }
            )

            addIfNonNull("mention_type", mentionType?.value)

            // Mentioned user ids are sent only for the USERS mention type; with any other type, or
            // a null one, the list is ignored even if it was given.
            if (mentionType == SyncTarget.USERS) {
                addIfNotEmpty("mentioned_user_ids", mentionedUserIds)
            }

            // Only SUPPRESS produces a push_option entry, written as the string "suppress"; every
            // other option, or null, sends none.
            addIf(
                key = "push_option",
                element = "suppress",
                predicate = { pushNotificationDeliveryOption == PushOption.SUPPRESS }
            )

            // Each meta array is serialised with its own toJson, and a null list skips the mapping
            // entirely.
            addIfNonNull("sorted_metaarray", metaArrays?.map { it.toJson() })

            addIfNonNull("apple_critical_alert_options", appleCriticalAlertOptions)

            addIf(
                key = "reply_to_channel",
                element = true,
                predicate = { replyToChannel }
            )

            addIf(
                key = "pin_message",
                element = true,
                predicate = { isPinnedMessage }
            )

            // The upload list is never null here, so it is always mapped, each entry through its
            // own toJson, before reaching addIfNotEmpty.
            addIfNotEmpty("files", uploadableFileUrlInfoList.map { it.toJson() })

            addIfNonNull("poll_id", pollId)
        }.toRequestBody()
}
