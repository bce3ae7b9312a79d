/*
 * Builds the DELETE that removes a block: the requester's id and the blocked user's id are
 * URL-encoded into the endpoint's format string, in that order.
 */
package app.request

import app.json.urlEncodeUtf8
import app.network.DeleteRequest
import app.user.User
import endpoint.ApiEndpoint

/** Unblocks [blockedUserId] for the current user (DELETE users/{id}/block/{target}). */
internal class UnblockUserRequest(
    blockedUserId: String,
    private val requester: User?
) : DeleteRequest {
    override val currentUser: User? get() = requester
    override val url: String = String.format(
        ApiEndpoint.USERS_USERID_BLOCK_TARGETID.publicUrl(),
        urlEncodeUtf8(requester?.userId),
        urlEncodeUtf8(blockedUserId)
    )
}
