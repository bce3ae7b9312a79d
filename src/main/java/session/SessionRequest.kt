/*
 * Describes a POST that requests a session key for the current user. It targets the endpoint URL
 * filled with the URL-encoded user id and always sends an App-Id header, plus Access-Token when a
 * token is present. The JSON body carries the optional expiring flag and the services' values. It
 * opts out of the session-key requirement, session auto-refresh and waiting for a connection.
 */
package session

import app.user.User
import app.network.PostRequest
import app.json.addIf
import app.json.addIfNotEmpty
import app.json.toRequestBody
import app.json.urlEncodeUtf8
import cache.ProductType
import com.google.gson.JsonObject
import endpoint.ApiEndpoint
import okhttp3.RequestBody

internal class SessionRequest(
    val appId: String,
    val authToken: String?,
    val services: List<ProductType>,
    val expiringSession: Boolean,
    override val currentUser: User
) : PostRequest {

    /**
     * Computed once at construction from the user id held then.
     */
    override val url: String = ApiEndpoint.USERS_USERID_SESSION_KEY.publicUrl()
        .format(currentUser.userId.urlEncodeUtf8())
    override val autoRefreshSession: Boolean = false
    override val isSessionKeyRequired: Boolean = false
    override val waitUntilConnected: Boolean = false

    /**
     * Being a getter, this builds a new map on every read.
     */
    override val customHeader: Map<String, String>
        get() = mutableMapOf<String, String>().also {
            it["App-Id"] = appId

            // A null or empty token leaves the Access-Token header out entirely.
            if (null != authToken && authToken.isNotEmpty()) {
                it["Access-Token"] = authToken
            }
        }

    override val requestBody: RequestBody
        get() = JsonObject().apply {
            // "expiring_session" is only sent when an expiring session is requested
            addIf("expiring_session", true) { expiringSession }

            addIfNotEmpty("services", services.map { it.value })
        }.toRequestBody()
}
