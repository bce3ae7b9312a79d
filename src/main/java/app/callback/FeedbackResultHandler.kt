/*
 * Callback that receives a nullable Feedback and a nullable SendbirdException, and can be
 * implemented as a lambda.
 */
package app.callback

import app.message.Feedback
import com.sendbird.android.exception.SendbirdException

fun interface FeedbackResultHandler {
    fun onResult(feedback: Feedback?, e: SendbirdException?)
}
