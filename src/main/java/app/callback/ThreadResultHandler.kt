/*
 * Returns a parent message with its thread messages; as a plain interface, it cannot be
 * implemented as a Kotlin lambda.
 */
package app.callback

import app.message.BaseMessage
import com.sendbird.android.exception.SendbirdException

interface ThreadResultHandler {
    fun onResult(parentMessage: BaseMessage?, threadMessages: List<BaseMessage>?, e: SendbirdException?)
}
