/*
 * onComplete receives a flag and a nullable token; onError receives a non-null SendbirdException.
 */
package app.callback

import com.sendbird.android.exception.SendbirdException

interface RegistrationHandler {
    fun onComplete(isRegistered: Boolean, token: String?)
    fun onError(e: SendbirdException)
}
