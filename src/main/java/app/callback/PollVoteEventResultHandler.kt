/*
 * Callback that receives a nullable PollVoteEvent and a nullable SendbirdException.
 */
package app.callback

import com.sendbird.android.exception.SendbirdException
import poll.PollVoteEvent

fun interface PollVoteEventResultHandler {
    fun onResult(pollVoteEvent: PollVoteEvent?, e: SendbirdException?)
}
