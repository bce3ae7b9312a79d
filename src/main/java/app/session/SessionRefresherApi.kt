/*
 * Contract for queueing session refresh jobs by expiration code and tearing them down.
 */
package app.session

import java.util.concurrent.Future

internal interface SessionRefresherApi {
    fun destroy(interruptRunning: Boolean)
    fun submitRefreshTask(code: Int, requestTs: Long): Future<SessionRefreshResult>?
}
