/*
 * Builds a DELETE for a whole poll, with the poll id formatted into the single-poll endpoint.
 */
package app.poll

import app.network.DeleteRequest
import endpoint.ApiEndpoint
import app.user.User

class PollRequest(val pollId: Long, override val currentUser: User?) : DeleteRequest {
    override val url: String

    init {
        url = String.format(
            ApiEndpoint.POLLS_POLLID.publicUrl(),
            pollId
        )
    }
}
