/*
 * Callback that delivers a nullable sound string and a nullable SendbirdException.
 */
package app.callback

import com.sendbird.android.exception.SendbirdException

fun interface SoundResultHandler {
    fun onResult(sound: String?, e: SendbirdException?)
}
