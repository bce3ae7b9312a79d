package app.groupchannel.request

import app.json.addIfNonNull
import app.json.toRequestBody
import app.network.ChannelMetadataApi
import app.user.User
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import endpoint.ApiEndpoint
import params.GroupChannelCreateParams
import http.HttpRequestBody

/**
 * Creates a group channel of the current user and the users that [params] names.
 */
internal class CreateGroupChannelRequest(
    private val params: GroupChannelCreateParams,
    override val currentUser: User?
) : ChannelMetadataApi {
    override val url: String = ApiEndpoint.GROUPCHANNELS.publicUrl()

    override val requestBody: HttpRequestBody
        get() = JsonObject().apply {
            val userIds = (params.userIds + listOfNotNull(currentUser?.userId)).distinct()
            add("user_ids", JsonArray().also { a -> userIds.forEach { a.add(it) } })
            addIfNonNull("channel_url", params.channelUrl)
            addIfNonNull("name", params.name)
            addIfNonNull("cover_url", params.coverUrl)
            addIfNonNull("data", params.data)
            addIfNonNull("custom_type", params.customType)
            addProperty("is_distinct", params.isDistinct)
            addProperty("is_public", params.isPublic)
            addProperty("is_super", params.isSuper)
            addProperty("is_ephemeral", params.isEphemeral)
            addProperty("strict", params.isStrict)
        }.toRequestBody()
}
