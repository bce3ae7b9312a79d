/*
 * Callback that receives one nullable Poll and a nullable SendbirdException.
 */
package app.callback

import com.sendbird.android.exception.SendbirdException
import poll.Poll

fun interface PollResultHandler {
    fun onResult(poll: Poll?, e: SendbirdException?)
}
