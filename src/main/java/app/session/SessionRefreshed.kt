/*
 * Refresh success; firstRefresh is false when an earlier refresh already covered the request.
 */
package app.session

internal data class SessionRefreshed(val firstRefresh : Boolean) : SessionRefreshResult()
