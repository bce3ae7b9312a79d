package app.callback

import app.channel.OpenChannel
import com.sendbird.android.exception.SendbirdException

/**
 * Callback interface to fetch/create open channels.
 */
fun interface OpenChannelHandler {
    /**
     * Callback to receive the open channel.
     *
     * @param channel The [OpenChannel] object.
     * @param e Any [SendbirdException] that occurred during the request.
     */
    fun onResult(channel: OpenChannel?, e: SendbirdException?)
}
