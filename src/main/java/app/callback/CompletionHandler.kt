/*
 * Callback for operations whose only result is a possible SendbirdException.
 */
package app.callback

import com.sendbird.android.exception.SendbirdException

fun interface CompletionHandler {
    fun onResult(e: SendbirdException?)
}
