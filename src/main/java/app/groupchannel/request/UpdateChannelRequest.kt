/*
 * PUT request that updates a group channel's settings. The encoded channel URL is fixed in the
 * endpoint at construction. The JSON body is rebuilt on each read, and each nullable setting is
 * handed to addIfNonNull rather than written directly.
 */
package app.groupchannel.request

import app.json.UrlUtils
import app.json.addIfNonNull
import app.json.toRequestBody
import http.HttpRequestBody

internal class UpdateChannelRequest(
    val channelUrl: String,
    val isPublic: Boolean?,
    val isDistinct: Boolean?,
    val isDiscoverable: Boolean?,
    val name: String?,
    val coverUrl: String?,
    val data: String?,
    val customType: String?,
    val accessCode: String?,
    val messageSurvivalSeconds: Int?,
    val operatorUserIds: List<String>?
) : app.network.PutRequest {
    override val url: String = run {
        val encodedChannelUrl = UrlUtils.urlEncodeUtf8(channelUrl)
        // String.format puts the encoded channel URL into the template's format specifier.
        String.format(endpoint.ApiEndpoint.GROUPCHANNELS_CHANNELURL.publicUrl(), encodedChannelUrl)
    }

    override val isCurrentUserRequired: Boolean = false

    override val requestBody: HttpRequestBody
        get() {
            val json = com.google.gson.JsonObject()
            json.addIfNonNull("is_public", isPublic)
            json.addIfNonNull("is_distinct", isDistinct)
            json.addIfNonNull("is_discoverable", isDiscoverable)
            json.addIfNonNull("name", name)
            json.addIfNonNull("cover_url", coverUrl)
            json.addIfNonNull("data", data)
            json.addIfNonNull("custom_type", customType)
            json.addIfNonNull("access_code", accessCode)
            json.addIfNonNull("message_survival_seconds", messageSurvivalSeconds)
            // The operator id list goes out under operator_ids, a key that differs from the
            // property name.
            json.addIfNonNull("operator_ids", operatorUserIds)
            return json.toRequestBody()
        }
}
