/*
 * Callback named onRegistered rather than onResult; it delivers a nullable PushRegistrationStatus
 * and an error.
 */
package app.callback

import app.push.PushRegistrationStatus
import com.sendbird.android.exception.SendbirdException

fun interface RegisteredStatusHandler {
    fun onRegistered(status: PushRegistrationStatus?, e: SendbirdException?)
}
