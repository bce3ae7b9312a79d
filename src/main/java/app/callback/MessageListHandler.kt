package app.callback

import app.message.BaseMessage
import com.sendbird.android.exception.SendbirdException

/**
 * Callback interface to fetch updated and deleted messages.
 */
fun interface MessageListHandler {
    /**
     * Callback to receive the updated and deleted messages.
     *
     * @param updatedMessages The list of updated messages.
     * @param deletedMessageIds The list of deleted message IDs.
     * @param hasMore The boolean value that indicates whether more results exist.
     * @param token A token that can be used in the next request to ensure data continuity.
     * @param e Any [SendbirdException] that occurred during the request.
     */
    fun onResult(
        updatedMessages: List<BaseMessage?>?,
        deletedMessageIds: List<Long?>?,
        hasMore: Boolean,
        token: String?,
        e: SendbirdException?
    )
}
