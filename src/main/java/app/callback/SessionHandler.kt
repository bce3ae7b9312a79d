/*
 * Session lifecycle callbacks: token requests and closure must be implemented, while refresh and
 * error default to no-ops.
 */
package app.callback

import com.sendbird.android.exception.SendbirdException

abstract class SessionHandler {
    abstract fun onSessionTokenRequired(sessionTokenRequester: SessionTokenRequester )
    abstract fun onSessionClosed()


    open fun onSessionRefreshed() {}

    open fun onSessionError(sendbirdException: SendbirdException) {}
}
