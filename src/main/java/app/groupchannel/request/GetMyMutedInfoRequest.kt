package app.groupchannel.request

import app.json.urlEncodeUtf8
import app.network.GetRequest
import app.user.User
import endpoint.ApiEndpoint

/** Whether the current user is muted in a group channel, and for how long (GET group_channels/{url}/mute/{user}). */
internal class GetMyMutedInfoRequest(channelUrl: String, override val currentUser: User?) : GetRequest {
    override val isCurrentUserRequired: Boolean get() = true
    override val url: String = String.format(
        ApiEndpoint.GROUPCHANNELS_CHANNELURL_MUTE_USERID.publicUrl(),
        urlEncodeUtf8(channelUrl),
        urlEncodeUtf8(currentUser?.userId)
    )
}
