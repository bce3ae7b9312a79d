package api.invitation

import app.json.UrlUtils
import request.ApiGetRequest
import endpoint.ApiEndpoint
import user.User

class GetInvitationPreferenceRequest(override val currentUser: User?) : ApiGetRequest {
  /**
   * User id is URL-encoded before filling the endpoint's format placeholder.
   */
  override val url: String =
    String.format(ApiEndpoint.USERS_USERID_CHANNELINVITATIONPREFERENCE.publicUrl(), UrlUtils.urlEncodeUtf8(currentUser?.userId))
}
