/*
 * Builds the POST that sends a text message to an open or group channel, taking nearly every body
 * field from UserMessageCreateParams. Unlike the other requests here, the JSON is assembled once,
 * when the object is constructed. requestBody only serialises that stored object on each read.
 */
package chat.request

import app.channel.TargetType
import app.json.addIf
import app.json.addIfNonNull
import app.json.addIfNotEmpty
import app.json.toRequestBody
import app.json.urlEncodeUtf8
import app.message.PushOption
import app.message.SyncTarget
import app.network.PostRequest
import app.endpoint.ApiEndpoint
import app.user.User as User2
import com.google.gson.JsonObject
import com.sendbird.android.params.UserMessageCreateParams
import http.HttpRequestBody

internal class UserMessageRequest(
    val isOpenChannel: Boolean,
    val channelUrl: String,
    val requestId: String,
    val messageParams: UserMessageCreateParams,
    override val currentUser: User2?
) : PostRequest {

    override val url: String = String.format(
        if (isOpenChannel) ApiEndpoint.OPENCHANNELS_CHANNELURL_MESSAGES.publicUrl()
        else ApiEndpoint.GROUPCHANNELS_CHANNELURL_MESSAGES.publicUrl(),
        channelUrl.urlEncodeUtf8()
    )

    override val requestBody: HttpRequestBody
        get() = json.toRequestBody()

    /**
     * Initialised during construction from the params as they are at that moment; currentUser and
     * requestId are constructor parameters, so they are already set.
     */
    val json = JsonObject().apply {
        addProperty("message_type", TargetType.USER.value)

        addIfNonNull("user_id", currentUser?.userId)

        addIfNotEmpty("req_id", requestId)

        // As with file messages, a parentMessageId of 0 or less omits the key, while 7 would send
        // "parent_message_id": 7.
        addIf(
            key = "parent_message_id",
            element = messageParams.parentMessageId,
            predicate = { messageParams.parentMessageId > 0L }
        )

        addProperty("message", messageParams.message)

        addIfNonNull("data", messageParams.data)

        addIfNonNull("custom_type", messageParams.customType)

        // mentionType is dereferenced without a null check here, unlike the nullable mentionType
        // in FileMessageRequest.
        addIfNonNull("mention_type", messageParams.mentionType.value)

        addIfNonNull("mentioned_message_template", messageParams.mentionedMessageTemplate)

        // Only USERS forwards mentionedUserIds; every other type drops them.
        when (messageParams.mentionType) {
            SyncTarget.USERS -> {
                addIfNotEmpty("mentioned_user_ids", messageParams.mentionedUserIds)
            }

            else -> Unit
        }

        addIf(
            key = "push_option",
            element = "suppress",
            predicate = { messageParams.pushNotificationDeliveryOption == PushOption.SUPPRESS }
        )

        addIfNonNull("sorted_metaarray", messageParams.metaArrays?.map { meta -> meta.toJson() })

        // This uses the same target_langs key as TranslationRequest, here attached while the
        // message is being created.
        addIfNonNull("target_langs", messageParams.translationTargetLanguages)

        addIfNonNull("apple_critical_alert_options", messageParams.appleCriticalAlertOptions)

        addIf(
            key = "reply_to_channel",
            element = true,
            predicate = { messageParams.replyToChannel }
        )

        addIfNonNull("poll_id", messageParams.pollId)

        addIf(
            key = "pin_message",
            element = true,
            predicate = { messageParams.isPinnedMessage }
        )
    }
}
