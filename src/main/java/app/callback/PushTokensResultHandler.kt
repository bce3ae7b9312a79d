/*
 * Returns a page of push tokens with their PushTokenType, a hasMore flag, a nullable token and an
 * optional error.
 */
package app.callback

import app.push.PushTokenType
import com.sendbird.android.exception.SendbirdException

fun interface PushTokensResultHandler {
    fun onResult(
        pushTokens: List<String>?,
        type: PushTokenType?,
        hasMore: Boolean,
        token: String?,
        e: SendbirdException?
    )
}
