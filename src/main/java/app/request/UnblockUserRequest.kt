package app.request

import app.json.urlEncodeUtf8
import app.network.ChannelApi
import app.user.User
import endpoint.ApiEndpoint

/** Unblocks [blockedUserId] for the current user (DELETE users/{id}/block/{target}). */
internal class UnblockUserRequest(
    blockedUserId: String,
    private val requester: User?
) : ChannelApi {
    override val currentUser: User? get() = requester
    override val url: String = String.format(
        ApiEndpoint.USERS_USERID_BLOCK_TARGETID.publicUrl(),
        urlEncodeUtf8(requester?.userId),
        urlEncodeUtf8(blockedUserId)
    )
}
