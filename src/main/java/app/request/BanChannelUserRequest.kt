/*
 * Builds a POST that bans one user from an open or group channel. The isOpenChannel flag picks the
 * endpoint template once, at construction. The body getter builds fresh JSON from the stored
 * fields on every read.
 */
package app.request

import okhttp3.RequestBody
import app.network.PostRequest
import app.endpoint.ApiEndpoint
import app.json.addIfNonNull
import app.json.toRequestBody
import app.json.urlEncodeUtf8
import com.google.gson.JsonObject

internal class BanChannelUserRequest(
    isOpenChannel: Boolean,
    channelUrl: String,
    val userId: String,
    val description: String?,
    val seconds: Int
) : PostRequest {

    override var isCurrentUserRequired = false
    override val url = if (isOpenChannel) String.format(
        ApiEndpoint.OPENCHANNELS_CHANNELURL_BAN.publicUrl(),
        urlEncodeUtf8(channelUrl)
    ) else String.format(
        ApiEndpoint.GROUPCHANNELS_CHANNELURL_BAN.publicUrl(),
        urlEncodeUtf8(channelUrl)
    )

    override val requestBody: RequestBody
        get() {
            val json = JsonObject().also {
                it.addProperty("user_id", userId)
                it.addIfNonNull("description", description)
                // The seconds value is sent as a JSON string, so 60 becomes "60" rather than a
                // number.
                it.addProperty("seconds", seconds.toString())
            }
            return json.toRequestBody()
        }
}
