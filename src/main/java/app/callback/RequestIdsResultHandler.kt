/*
 * Callback that delivers a nullable list of request ID strings and a nullable error.
 */
package app.callback

import com.sendbird.android.exception.SendbirdException

fun interface RequestIdsResultHandler {
    fun onResult(requestIds: List<String>?, e: SendbirdException?)
}
