/*
 * Callback that receives one nullable PollOption and a nullable SendbirdException.
 */
package app.callback

import com.sendbird.android.exception.SendbirdException
import poll.PollOption

fun interface PollOptionResultHandler {
    fun onResult(pollOption: PollOption?, e: SendbirdException?)
}
