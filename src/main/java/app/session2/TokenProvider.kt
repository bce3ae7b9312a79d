/*
 * Exposes a nullable token and timestamp, and lets callers invalidate the token.
 */
package app.session2

interface TokenProvider {

    val token: String?

    val defaultTimestamp: Long?

    fun invalidateToken()
}
