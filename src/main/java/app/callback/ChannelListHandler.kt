package app.callback

import app.channel.GroupChannel
import com.sendbird.android.exception.SendbirdException

/**
 * Callback interface to fetch updated and deleted channels.
 */
fun interface ChannelListHandler {
    /**
     * Callback to receive the updated and deleted channels.
     *
     * @param updatedChannels The list of updated [GroupChannel] objects.
     * @param deletedChannelUrls The list of URLs of the deleted channels.
     * @param hasMore The boolean value that indicates whether more results exist.
     * @param token A token that can be used in the next request to ensure data continuity.
     * @param e Any [SendbirdException] that occurred during the request.
     */
    fun onResult(
        updatedChannels: List<GroupChannel?>?,
        deletedChannelUrls: List<String?>?,
        hasMore: Boolean,
        token: String?,
        e: SendbirdException?
    )
}
