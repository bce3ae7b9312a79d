/*
 * Builds the POST request that schedules a user message in a group channel. The body is assembled
 * from the creation params each time requestBody is read, optional fields are left out when
 * absent, and no current user is required.
 */
package chat.request

import app.network.PostRequest
import app.channel.TargetType
import app.endpoint.ApiEndpoint
import http.HttpRequestBody
import app.json.addIf
import app.json.addIfNonNull
import app.json.addIfNotEmpty
import app.json.toRequestBody
import app.json.urlEncodeUtf8
import app.message.PushOption
import app.message.SyncTarget
import com.google.gson.JsonObject
import com.sendbird.android.params.ScheduledUserMessageCreateParams

internal class ScheduledUserMessageCreateRequest(
    val channelUrl: String,
    val requestId: String,
    val messageParams: ScheduledUserMessageCreateParams
) : PostRequest {
    override val url = ApiEndpoint.GROUPCHANNELS_CHANNELURL_SCHEDULED_MESSAGES.publicUrl().format(channelUrl.urlEncodeUtf8())

    override val requestBody: HttpRequestBody
        get() {
            val json = JsonObject()
            // The message type is always USER, whatever the params hold.
            json.addProperty("message_type", TargetType.USER.value)
            // An empty request id is left out of the body.
            json.addIfNotEmpty("req_id", requestId)
            json.addProperty("scheduled_at", messageParams.scheduledAt)
            json.addProperty("message", messageParams.message)
            json.addIfNonNull("data", messageParams.data)
            json.addIfNonNull("custom_type", messageParams.customType)
            json.addIfNonNull("mention_type", messageParams.mentionType.value)
            // Mentioned user ids are only added when the mention type is USERS; any other mention
            // type sends no id list.
            when (messageParams.mentionType) {
                SyncTarget.USERS -> {
                    json.addIfNotEmpty("mentioned_user_ids", messageParams.mentionedUserIds)
                }
                else -> {}
            }
            // Only the SUPPRESS option is written; any other delivery option leaves push_option
            // out.
            json.addIf("push_option", PushOption.SUPPRESS.value) { messageParams.pushNotificationDeliveryOption == PushOption.SUPPRESS }
            // Each meta array is converted with toJson; a null list leaves the key out.
            json.addIfNonNull("sorted_metaarray", messageParams.metaArrays?.map { it.toJson() })
            json.addIfNonNull("target_langs", messageParams.translationTargetLanguages)
            json.addIfNonNull("apple_critical_alert_options", messageParams.appleCriticalAlertOptions?.toJson())
            return json.toRequestBody()
        }

    override val isCurrentUserRequired = false
}
