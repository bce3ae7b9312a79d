/*
 * Notified when a session refreshes, closes with a disconnect handler, or fails with an exception.
 */
package app.session2

import app.callback.DisconnectedHandler
import com.sendbird.android.exception.SendbirdException

interface SessionListener {

    fun onSessionRefreshed()

    fun onSessionClosed(disconnectHandler: DisconnectedHandler)

    fun onSessionError(sendbirdException: SendbirdException)

}
