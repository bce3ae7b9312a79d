package app.callback

import app.channel.GroupChannel
import com.sendbird.android.exception.SendbirdException

/**
 * Callback interface to create group channels.
 */
fun interface ChannelCreateHandler {
    /**
     * Callback to receive the group channel is newly created or not.
     *
     * @param channel The [GroupChannel] object.
     * @param isCreated The boolean value that indicates whether the channel is newly created.
     * @param e Any [SendbirdException] that occurred during the request.
     */
    fun onResult(channel: GroupChannel?, isCreated: Boolean, e: SendbirdException?)
}
