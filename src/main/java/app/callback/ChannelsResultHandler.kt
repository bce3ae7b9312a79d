package app.callback

import app.channel.GroupChannel
import com.sendbird.android.exception.SendbirdException

/**
 * Callback interface to fetch channels.
 */
fun interface ChannelsResultHandler {
    /**
     * Callback to receive the channels.
     *
     * @param channels The [GroupChannel] objects.
     * @param e Any [SendbirdException] that occurred during the request.
     */
    fun onResult(channels: List<GroupChannel>?, e: SendbirdException?)
}
