/*
 * Builds a POST that adds an option to a poll. The constructor formats the poll id into the
 * options endpoint to get url. Each read of requestBody serializes text, the channel type value
 * and the channel URL into a new JSON object.
 */
package app.poll

import http.HttpRequestBody
import app.channel.ChannelType
import app.json.toRequestBody
import com.google.gson.JsonObject
import app.network.PostRequest
import endpoint.ApiEndpoint
import app.user.User

class AddPollOptionRequest(
    pollId: Long,
    channelType: ChannelType,
    channelUrl: String,
    val text: String,
    override val currentUser: User?
) : PostRequest {
    val channelType: ChannelType
    val channelUrl: String
    override val url: String

    /**
     * This is a getter, so the JSON is rebuilt from the current property values on every access
     * rather than cached.
     */
    override val requestBody: HttpRequestBody
        get() {
            val jsonObject = JsonObject()
            jsonObject.addProperty(
                "text",
                text
            )
            jsonObject.addProperty(
                "channel_type",
                channelType.value
            )
            jsonObject.addProperty(
                "channel_url",
                channelUrl
            )
            return jsonObject.toRequestBody()
        }

    init {
        this.channelType = channelType
        this.channelUrl = channelUrl
        url = String.format(
            ApiEndpoint.POLLS_POLLID_OPTIONS.publicUrl(),
            pollId
        )
    }
}
