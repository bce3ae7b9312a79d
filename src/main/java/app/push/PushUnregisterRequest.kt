/*
 * Builds a DELETE request that removes one push token of the current user. The user ID and token
 * are URL-encoded into the path, and the type value is inserted unchanged.
 */
package app.push

import app.json.UrlUtils
import app.push.PushTokenType
import app.network.DeleteRequest
import app.api.ApiEndpoint
import app.user.User

internal class PushUnregisterRequest(
    val type: PushTokenType,
    val token: String,
    override val currentUser: User?,
) : DeleteRequest {

    override val url: String = ApiEndpoint.USERS_USERID_PUSH_UNREGISTER.publicUrl().format(
        UrlUtils.urlEncodeUtf8(currentUser?.userId),
        type.value,
        UrlUtils.urlEncodeUtf8(token),
    )
}
