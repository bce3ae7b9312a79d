/*
 * Result for a revoked session or a refused token, carrying the error that caused it.
 */
package app.session

import com.sendbird.android.exception.SendbirdException

internal data class SessionRevoked(val error: SendbirdException) : SessionRefreshResult()
