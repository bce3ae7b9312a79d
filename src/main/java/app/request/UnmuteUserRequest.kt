/*
 * Builds a GET whose URL names a channel and the current user's id, both passed through
 * urlEncodeUtf8. The template is picked by isOpenChannel.
 */
package app.request

import app.network.GetRequest
import app.endpoint.ApiEndpoint
import app.json.urlEncodeUtf8
import app.user.User

internal class UnmuteUserRequest(
    isOpenChannel: Boolean,
    channelUrl: String,
    override val currentUser: User?
) : GetRequest {

    override val url: String = String.format(
        if (isOpenChannel) ApiEndpoint.OPENCHANNELS_CHANNELURL_MUTE_USERID.publicUrl() else ApiEndpoint.GROUPCHANNELS_CHANNELURL_MUTE_USERID.publicUrl(),
        urlEncodeUtf8(channelUrl),
        urlEncodeUtf8(currentUser?.userId)
    )
}
