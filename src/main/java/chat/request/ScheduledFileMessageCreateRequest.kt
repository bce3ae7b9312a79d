/*
 * Builds the POST that schedules a file message in a group channel for a file already at fileUrl.
 * Message type, scheduled time and URL are always written with addProperty. Most other fields come
 * from the params object and go through the addIf* helpers, so keys without a value or with a
 * failing guard are left out. The JSON is rebuilt on each read of requestBody.
 */
package chat.request

import http.HttpRequestBody
import app.channel.TargetType
import com.google.gson.JsonObject
import com.google.gson.JsonArray
import com.sendbird.android.params.ScheduledFileMessageCreateParams
import app.json.addIf
import app.json.addIfNonNull
import app.json.addIfNotEmpty
import app.json.toRequestBody
import app.json.urlEncodeUtf8
import app.message.PushOption
import app.message.SyncTarget
import app.network.PostRequest
import endpoint.ApiEndpoint

/**
 * [Chat] Create scheduled file message
 */
internal class ScheduledFileMessageCreateRequest(
    val channelUrl: String,
    val requestId: String,
    val fileUrl: String,
    val requireAuth: Boolean,
    val fileSize: Int,
    val thumbnails: JsonArray?,
    val fileMessageCreateParams: ScheduledFileMessageCreateParams
) : PostRequest {
    override val url =
        ApiEndpoint.GROUPCHANNELS_CHANNELURL_SCHEDULED_MESSAGES.publicUrl().format(urlEncodeUtf8(channelUrl))
    override val isCurrentUserRequired: Boolean = false
    override val requestBody: HttpRequestBody
        get() = JsonObject().apply {
            // req_id is guarded by addIfNotEmpty, so an empty request id is not written.
            addIfNotEmpty("req_id", requestId)
            addProperty("message_type", TargetType.FILE.value)
            addProperty("scheduled_at", fileMessageCreateParams.scheduledAt)
            addProperty("url", fileUrl)
            addIfNonNull("file_name", fileMessageCreateParams.fileName)
            // file_size is written only for positive sizes: 2048 is sent, while 0 is omitted.
            addIf("file_size", fileSize) { fileSize > 0 }
            addIfNonNull("file_type", fileMessageCreateParams.mimeType)
            addIfNonNull("thumbnails", thumbnails)
            // require_auth is sent as true when requireAuth is set and is otherwise left out,
            // never sent as false.
            addIf("require_auth", true) { requireAuth }
            addIfNonNull("custom_type", fileMessageCreateParams.customType)
            addIfNonNull("data", fileMessageCreateParams.data)
            addIfNonNull("mention_type", fileMessageCreateParams.mentionType.value)
            // mentioned_user_ids is considered only for the USERS mention type. Any other type
            // sends mention_type alone.
            when (fileMessageCreateParams.mentionType) {
                SyncTarget.USERS -> addIfNotEmpty("mentioned_user_ids", fileMessageCreateParams.mentionedUserIds)
                else -> {
                    // no-op
                }
            }
            addIfNonNull("sorted_metaarray", fileMessageCreateParams.metaArrays?.map { it.toJson() })
            addIfNonNull("apple_critical_alert_options", fileMessageCreateParams.appleCriticalAlertOptions?.toJson())
            // push_option appears only for SUPPRESS delivery. Any other option writes nothing for
            // this key.
            addIf("push_option", PushOption.SUPPRESS.value) { fileMessageCreateParams.pushNotificationDeliveryOption == PushOption.SUPPRESS }
        }.toRequestBody()

}
