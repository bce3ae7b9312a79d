/*
 * Has the same shape as MessageListHandler2 but delivers MessageSummary items instead of
 * BaseMessage.
 */
package app.callback

import app.message.MessageSummary
import com.sendbird.android.exception.SendbirdException

fun interface MessageListResultHandler {
    fun onResult(messages: List<MessageSummary>?, e: SendbirdException?)
}
