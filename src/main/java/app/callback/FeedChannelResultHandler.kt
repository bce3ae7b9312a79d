/*
 * Callback that receives a nullable FeedChannel and a nullable SendbirdException, and can be
 * implemented as a lambda.
 */
package app.callback

import app.channel.FeedChannel
import com.sendbird.android.exception.SendbirdException

fun interface FeedChannelResultHandler {
    fun onResult(channel: FeedChannel?, e: SendbirdException?)
}
