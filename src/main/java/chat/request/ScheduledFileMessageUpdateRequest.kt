/*
 * Builds the PUT that edits an existing scheduled file message, addressed by channel URL and
 * scheduledMessageId. Unlike the create request, it sends no req_id or message_type, and
 * scheduled_at and url are optional too, so only the fields the caller set are written into the
 * JSON.
 */
package chat.request

import http.HttpRequestBody
import com.google.gson.JsonObject
import com.google.gson.JsonArray
import com.sendbird.android.params.ScheduledFileMessageUpdateParams
import app.json.addIf
import app.json.addIfNonNull
import app.json.addIfNotEmpty
import app.json.toRequestBody
import app.json.urlEncodeUtf8
import app.message.PushOption
import app.message.SyncTarget
import app.network.PutRequest
import endpoint.ApiEndpoint

/**
 * [Chat] Update scheduled file message
 */
internal class ScheduledFileMessageUpdateRequest(
    val channelUrl: String,
    val scheduledMessageId: Long,
    val fileUrl: String?,
    val requireAuth: Boolean,
    val fileSize: Int,
    val thumbnails: JsonArray?,
    val messageParams: ScheduledFileMessageUpdateParams
) : PutRequest {
    override val url = ApiEndpoint.GROUPCHANNELS_CHANNELURL_SCHEDULED_MESSAGES_MESSAGEID.publicUrl().format(urlEncodeUtf8(channelUrl), scheduledMessageId)
    override val isCurrentUserRequired: Boolean = false
    override val requestBody: HttpRequestBody
        get() = JsonObject().apply {
            addIfNonNull("scheduled_at", messageParams.scheduledAt)
            // A null or empty fileUrl keeps url out of the body.
            addIfNotEmpty("url", fileUrl)
            addIfNonNull("file_name", messageParams.fileName)
            addIf("file_size", fileSize) { fileSize > 0 }
            addIfNonNull("file_type", messageParams.mimeType)
            addIfNonNull("thumbnails", thumbnails)
            addIf("require_auth", true) { requireAuth }
            addIfNonNull("custom_type", messageParams.customType)
            addIfNonNull("data", messageParams.data)
            // mentionType may be null here. In that case neither mention_type nor
            // mentioned_user_ids is written, because the when falls through to its else branch.
            addIfNonNull("mention_type", messageParams.mentionType?.value)
            when (messageParams.mentionType) {
                // Unlike the create request, the id list is guarded only against null, so an empty
                // list is still sent.
                SyncTarget.USERS -> addIfNonNull("mentioned_user_ids", messageParams.mentionedUserIds)
                else -> {
                    // no-op
                }
            }
            addIfNonNull("sorted_metaarray", messageParams.metaArrays?.map { it.toJson() })
            addIfNonNull("apple_critical_alert_options", messageParams.appleCriticalAlertOptions?.toJson())
            // push_option follows the same SUPPRESS-only rule as in the create request.
            addIf("push_option", PushOption.SUPPRESS.value) { messageParams.pushNotificationDeliveryOption == PushOption.SUPPRESS }
        }.toRequestBody()
}
