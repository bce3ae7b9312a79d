package app.callback

import app.channel.GroupChannel
import com.sendbird.android.exception.SendbirdException

/**
 * Callback interface to fetch/create/update a channel.
 */
fun interface ChannelResultHandler {
    /**
     * Callback to receive the channel.
     *
     * @param channel The [GroupChannel] object.
     * @param e Any [SendbirdException] that occurred during the request.
     */
    fun onResult(channel: GroupChannel?, e: SendbirdException?)
}
