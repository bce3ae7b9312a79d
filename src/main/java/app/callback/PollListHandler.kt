package app.callback

import com.sendbird.android.exception.SendbirdException
import poll.Poll

/**
 * Callback interface to fetch updated and deleted polls.
 */
fun interface PollListHandler {
    /**
     * Callback to receive the updated and deleted polls.
     *
     * @param updatedPolls The list of updated polls.
     * @param deletedPollIds The list of IDs of the deleted polls.
     * @param hasMore The boolean value that indicates whether more results exist.
     * @param token A token that can be used in the next request to ensure data continuity.
     * @param e Any [SendbirdException] that occurred during the request.
     */
    fun onResult(
        updatedPolls: List<Poll?>?,
        deletedPollIds: List<Long?>?,
        hasMore: Boolean,
        token: String?,
        e: SendbirdException?
    )
}
