/*
 * Lambda-friendly callback for a nullable list of feed channels plus an optional error.
 */
package app.callback

import app.channel.FeedChannel
import com.sendbird.android.exception.SendbirdException

fun interface ChannelListResultHandler {
    fun onResult(channels: List<FeedChannel>?, e: SendbirdException?)
}
