/*
 * Builds a GET request for one user's push preference in a single channel, addressed by the
 * encoded user id and channel URL.
 */
package app.push.request

import app.api.ApiEndpoint
import app.json.UrlUtils
import app.network.GetRequest
import app.user.User

internal class ChannelPushPreferenceRequest(
    channelUrl: String,
    override val currentUser: User?
) : GetRequest {
    override val url = String.format(
        ApiEndpoint.USERS_USERID_PUSHPREFERENCE_CHANNELURL.publicUrl(),
        UrlUtils.urlEncodeUtf8(currentUser?.userId),
        UrlUtils.urlEncodeUtf8(channelUrl)
    )
}
