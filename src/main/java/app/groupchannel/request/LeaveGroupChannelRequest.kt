/*
 * Describes a PUT request by which the current user leaves a group channel, optionally also giving
 * up operator status.
 */
package app.groupchannel.request

import app.json.urlEncodeUtf8
import app.json.addIf
import app.json.toRequestBody
import com.google.gson.JsonObject
import http.HttpRequestBody
import app.network.PutRequest
import endpoint.ApiEndpoint
import app.user.User

class LeaveGroupChannelRequest(
    val channelUrl: String,
    private val shouldRemoveOperatorStatus: Boolean,
    override val currentUser: User?
) : PutRequest {
    override val url: String = String.format(ApiEndpoint.GROUPCHANNELS_CHANNELURL_LEAVE.publicUrl(), urlEncodeUtf8(channelUrl))
    override val requestBody: HttpRequestBody
        get() = JsonObject().apply {
            addProperty("user_id", currentUser?.userId)
            // The value is the constant true, and shouldRemoveOperatorStatus serves only as the
            // lambda condition, so the body never carries false.
            addIf("should_remove_operator_status", true) { shouldRemoveOperatorStatus }
        }.toRequestBody()
}
