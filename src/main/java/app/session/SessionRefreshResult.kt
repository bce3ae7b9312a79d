/*
 * Root of the refresh outcomes that onRefreshSessionTaskFinished matches on.
 */
package app.session

sealed class SessionRefreshResult
