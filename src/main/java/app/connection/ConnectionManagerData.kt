/*
 * Pairs a nullable auth token with a WebSocket host URL; equality compares both.
 */
package app.connection

data class ConnectionManagerData(
    val authToken: String?,
    val wsHostUrl: String
)
