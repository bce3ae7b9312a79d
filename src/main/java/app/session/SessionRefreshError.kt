/*
 * Refresh outcome that carries the exception which made the session refresh fail.
 */
package app.session

import com.sendbird.android.exception.SendbirdException

data class SessionRefreshError(val error: SendbirdException) : SessionRefreshResult()
