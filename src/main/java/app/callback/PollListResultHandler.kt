/*
 * Callback that receives a nullable list of Poll objects plus a nullable SendbirdException.
 */
package app.callback

import com.sendbird.android.exception.SendbirdException
import poll.Poll

fun interface PollListResultHandler {
    fun onResult(polls: List<Poll>?, e: SendbirdException?)
}
