/*
 * Builds the PUT that edits a scheduled text message in a group channel. Most fields from the
 * params object, including the translation target languages, are written only when the caller set
 * them.
 */
package chat.request

import http.HttpRequestBody
import com.google.gson.JsonObject
import com.sendbird.android.params.ScheduledUserMessageUpdateParams
import app.json.addIf
import app.json.addIfNonNull
import app.json.toRequestBody
import app.json.urlEncodeUtf8
import app.message.PushOption
import app.message.SyncTarget
import app.network.PutRequest
import endpoint.ApiEndpoint

/**
 * [Chat] Update scheduled user message
 */
internal class ScheduledUserMessageUpdateRequest(
    val channelUrl: String,
    val scheduledMessageId: Long,
    val messageParams: ScheduledUserMessageUpdateParams
) : PutRequest {

    override val url = ApiEndpoint.GROUPCHANNELS_CHANNELURL_SCHEDULED_MESSAGES_MESSAGEID.publicUrl().format(urlEncodeUtf8(channelUrl), scheduledMessageId)
    override val isCurrentUserRequired: Boolean = false
    override val requestBody: HttpRequestBody
        get() = JsonObject().apply {
            addIfNonNull("scheduled_at", messageParams.scheduledAt)
            addIfNonNull("message", messageParams.message)
            addIfNonNull("data", messageParams.data)
            addIfNonNull("custom_type", messageParams.customType)
            addIfNonNull("mention_type", messageParams.mentionType?.value)
            // mentioned_user_ids is written only when mentionType is USERS. A null mentionType
            // skips both mention keys.
            when (messageParams.mentionType) {
                SyncTarget.USERS -> addIfNonNull("mentioned_user_ids", messageParams.mentionedUserIds)
                else -> {
                    // no-op
                }
            }
            addIfNonNull("sorted_metaarray", messageParams.metaArrays?.map { it.toJson() })
            // The options object is passed as it is, without the toJson call that the file
            // requests use.
            addIfNonNull("apple_critical_alert_options", messageParams.appleCriticalAlertOptions)
            // The literal "suppress" is written when delivery is PushOption.SUPPRESS. Otherwise
            // push_option is absent.
            addIf("push_option", "suppress") { messageParams.pushNotificationDeliveryOption == PushOption.SUPPRESS }
            addIfNonNull("target_langs", messageParams.translationTargetLanguages)
        }.toRequestBody()
}
