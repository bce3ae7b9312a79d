/*
 * Builds the POST body of a new group channel as a JSON object: the member ids, the optional
 * fields of the create params, and five flags.
 */
package app.groupchannel.request

import app.json.addIfNonNull
import app.json.toRequestBody
import app.network.PostRequest
import app.user.User
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import endpoint.ApiEndpoint
import params.GroupChannelCreateParams
import http.HttpRequestBody

/**
 * Creates a group channel of the current user and the users that [createParams] names.
 */
internal class CreateGroupChannelRequest(
    private val createParams: GroupChannelCreateParams,
    override val currentUser: User?
) : PostRequest {
    /**
     * The URL is built once, when the request is constructed.
     */
    override val url: String = ApiEndpoint.GROUPCHANNELS.publicUrl()

    /**
     * The getter builds a new JSON object on every read.
     */
    override val requestBody: HttpRequestBody
        get() = JsonObject().apply {
            // The current user is added and duplicates are dropped, so ["a", "b"] with current
            // user "a" gives ["a", "b"]; a null user adds nothing.
            val userIds = (createParams.userIds + listOfNotNull(currentUser?.userId)).distinct()
            add("user_ids", JsonArray().also { a -> userIds.forEach { a.add(it) } })
            addIfNonNull("channel_url", createParams.channelUrl)
            addIfNonNull("name", createParams.name)
            addIfNonNull("cover_url", createParams.coverUrl)
            addIfNonNull("data", createParams.data)
            addIfNonNull("custom_type", createParams.customType)
            // The five flags are added on every call, whatever their values.
            addProperty("is_distinct", createParams.isDistinct)
            addProperty("is_public", createParams.isPublic)
            addProperty("is_super", createParams.isSuper)
            addProperty("is_ephemeral", createParams.isEphemeral)
            addProperty("strict", createParams.isStrict)
        }.toRequestBody()
}
