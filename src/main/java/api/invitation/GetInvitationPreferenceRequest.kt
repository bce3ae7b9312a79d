/*
 * Builds a GET for the user's channel invitation preference, putting the URL-encoded user ID into
 * the endpoint template.
 */
package api.invitation

import app.json.UrlUtils
import app.network.GetRequest
import endpoint.ApiEndpoint
import app.user.User

class GetInvitationPreferenceRequest(override val currentUser: User?) : GetRequest {
  override val url: String =
    String.format(ApiEndpoint.USERS_USERID_CHANNELINVITATIONPREFERENCE.publicUrl(), UrlUtils.urlEncodeUtf8(currentUser?.userId))
}
