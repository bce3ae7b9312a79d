/*
 * Callback that receives one nullable BaseMessage and a nullable SendbirdException, and can be
 * implemented as a lambda.
 */
package app.callback

import app.message.BaseMessage
import com.sendbird.android.exception.SendbirdException

fun interface MessageResultHandler2 {
    fun onResult(message: BaseMessage?, e: SendbirdException?)
}
