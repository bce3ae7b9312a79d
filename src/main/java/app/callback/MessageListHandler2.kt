/*
 * Callback that receives a nullable list of BaseMessage plus a nullable SendbirdException.
 */
package app.callback

import app.message.BaseMessage
import com.sendbird.android.exception.SendbirdException

fun interface MessageListHandler2 {
    fun onResult(messages: List<BaseMessage>?, e: SendbirdException?)
}
