/*
 * Builds a POST that mutes one user in an open or group channel, choosing the endpoint from
 * isOpenChannel at construction. Unlike the ban request, seconds is nullable here and passes
 * through addIfNonNull after conversion.
 */
package app.request

import okhttp3.RequestBody
import app.network.PostRequest
import app.endpoint.ApiEndpoint
import app.json.addIfNonNull
import app.json.toRequestBody
import app.json.urlEncodeUtf8
import com.google.gson.JsonObject

internal class MuteUserRequest(
    isOpenChannel: Boolean,
    channelUrl: String,
    val userId: String,
    val description: String?,
    val seconds: Int?
) : PostRequest {
    override var isCurrentUserRequired = false
    override val url = if (isOpenChannel) String.format(
        ApiEndpoint.OPENCHANNELS_CHANNELURL_MUTE.publicUrl(),
        urlEncodeUtf8(channelUrl)
    ) else String.format(
        ApiEndpoint.GROUPCHANNELS_CHANNELURL_MUTE.publicUrl(),
        urlEncodeUtf8(channelUrl)
    )

    override val requestBody: RequestBody
        get() {
            val json = JsonObject().also {
                it.addProperty("user_id", userId)
                it.addIfNonNull("description", description)
                // The conversion turns 30 into "30" and keeps null as null.
                it.addIfNonNull("seconds", seconds?.toString())
            }
            return json.toRequestBody()
        }
}
