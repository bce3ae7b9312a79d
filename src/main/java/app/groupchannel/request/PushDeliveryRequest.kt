/*
 * POST request that reports a push delivery, built from a token, a tracking id and optional
 * details. The URL and flags are fixed at construction. The header map and JSON body are rebuilt
 * by their getters on every read, always from the constructor values.
 */
package app.groupchannel.request

import app.json.addIfNonNull
import app.json.addIfNotEmpty
import app.json.toRequestBody
import http.HttpRequestBody

internal class PushDeliveryRequest(
    private val pushToken: String,
    internal val pushTrackingId: String,
    private val tempSessionKey: String?,
    internal val channelKey: String? = null,
    internal val templateKey: String? = null,
    internal val eventType: com.sendbird.android.internal.stats.EventType? = null,
    private val messageId: Long? = null,
    private val notificationEventDeadline: Long? = null,
    private val allowedPushNotification: Boolean? = null
) : app.network.PostRequest {
    override val url: String = endpoint.ApiEndpoint.PUSH_DELIVERY.url(true)

    override val autoRefreshSession: Boolean = false

    override val isCurrentUserRequired: Boolean = false

    // The temporary session key, when given, is sent as a header.
    override val customHeader: Map<String, String>
        get() {
            // Copying the key to a local lets the non-empty branch smart-cast it to String for the
            // map.
            val sessionKey = tempSessionKey
            return if (sessionKey.isNullOrEmpty()) {
                emptyMap()
            } else {
                mapOf("Session-Key" to sessionKey)
            }
        }

    override val requestBody: HttpRequestBody
        get() {
            val json = com.google.gson.JsonObject()
            // Tracking id and device token are written every time; each field after them goes
            // through a helper instead of a direct addProperty.
            json.addProperty("push_tracking_id", pushTrackingId)
            json.addProperty("device_token", pushToken)
            json.addIfNonNull("message_id", messageId)
            // Channel and template keys use addIfNotEmpty, unlike the nullable numbers and flags
            // around them, which use addIfNonNull.
            json.addIfNotEmpty("channel_key", channelKey)
            json.addIfNotEmpty("template_key", templateKey)
            json.addIfNonNull("notification_event_deadline", notificationEventDeadline)
            json.addIfNonNull("event_type", eventType?.value)
            json.addIfNonNull("allowed_push_notification", allowedPushNotification)

            return json.toRequestBody()
        }
}
