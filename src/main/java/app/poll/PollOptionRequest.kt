/*
 * Builds a DELETE for one poll option, formatting the poll id and then the option id into the
 * endpoint template.
 */
package app.poll

import app.network.DeleteRequest
import endpoint.ApiEndpoint
import app.user.User

class PollOptionRequest(pollId: Long, pollOptionId: Long, override val currentUser: User?) :
    DeleteRequest {
    override val url: String

    init {
        url = String.format(
            ApiEndpoint.POLLS_POLLID_OPTIONS_OPTIONID.publicUrl(),
            pollId, pollOptionId
        )
    }
}
