package app.callback

import app.channel.OpenChannel
import com.sendbird.android.exception.SendbirdException

/**
 * Callback interface to fetch a list of open channels.
 */
fun interface OpenChannelListHandler {
    /**
     * Callback to receive the open channels.
     *
     * @param channels The list of [OpenChannel] objects.
     * @param e Any [SendbirdException] that occurred during the request.
     */
    fun onResult(channels: List<OpenChannel>?, e: SendbirdException?)
}
