/*
 * Passed to SessionHandler.onSessionTokenRequired; answer with onSuccess and a new token, or with
 * onFail.
 */
package app.callback

interface SessionTokenRequester {
    fun onSuccess(newToken: String)
    fun onFail()
}
