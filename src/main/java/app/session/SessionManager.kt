/*
 * Contract for the component that owns the current Session, receives events and refreshes
 * sessions. isFeedSession is false whenever no session exists.
 */
package app.session

import app.callback.SessionHandler
import app.chatmain.SessionBase
import app.event.EventListener
import java.util.concurrent.Future

internal interface SessionManager : SessionBase, EventListener {
    val session: Session?
    val isFeedSession: Boolean get() = session?.isFeedSession() == true

    override fun refreshSession(errorCode: Int): Future<SessionRefreshResult>?

    fun setSessionHandler(sessionHandler: SessionHandler?)
}
