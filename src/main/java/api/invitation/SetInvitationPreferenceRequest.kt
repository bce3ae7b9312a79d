/*
 * Builds a PUT that sets whether the user's channel invitations are auto-accepted, using the same
 * URL template as GetInvitationPreferenceRequest.
 */
package api.invitation

import okhttp3.RequestBody
import app.json.toRequestBody
import com.google.gson.JsonObject
import app.json.UrlUtils
import app.network.PutRequest
import endpoint.ApiEndpoint
import app.user.User

class SetInvitationPreferenceRequest(
    val autoAccept: Boolean,
    override val currentUser: User?
) : PutRequest {
  override val url: String =
    String.format(ApiEndpoint.USERS_USERID_CHANNELINVITATIONPREFERENCE.publicUrl(), UrlUtils.urlEncodeUtf8(currentUser?.userId))

  /**
   * This getter builds a new body on every read, a JSON object holding one auto_accept boolean.
   */
  override val requestBody: RequestBody
        get() {
    val jsonObject = JsonObject().apply {
      addProperty("auto_accept", autoAccept)
    }
    return jsonObject.toRequestBody()
  }
}
