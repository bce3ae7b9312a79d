/*
 * Callback that delivers a nullable ReactionEventPayload and a nullable SendbirdException, and can
 * be implemented as a lambda.
 */
package app.callback

import app.message.ReactionEventPayload
import com.sendbird.android.exception.SendbirdException

fun interface ReactionEventResultHandler {
    fun onResult(reactionEvent: ReactionEventPayload?, e: SendbirdException?)
}
