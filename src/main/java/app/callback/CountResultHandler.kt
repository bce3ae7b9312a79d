/*
 * Single-method callback that delivers an integer count and an optional SendbirdException.
 */
package app.callback

import com.sendbird.android.exception.SendbirdException

fun interface CountResultHandler {
    fun onResult(count: Int, e: SendbirdException?)
}
