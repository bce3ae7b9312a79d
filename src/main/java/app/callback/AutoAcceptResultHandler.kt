/*
 * Single-method callback that delivers an auto-accept flag and an optional SendbirdException.
 */
package app.callback

import com.sendbird.android.exception.SendbirdException

fun interface AutoAcceptResultHandler {
    fun onResult(autoAccept: Boolean, e: SendbirdException?)
}
