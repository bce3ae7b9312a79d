/*
 * Plain interface that returns group and feed channel counts in one callback, with an optional
 * error.
 */
package app.callback

import com.sendbird.android.exception.SendbirdException

interface ChannelCountResultHandler {
    fun onResult(groupChannelCount: Int, feedChannelCount: Int, e: SendbirdException?)
}
