/*
 * Describes a POST that authenticates one user: the user ID goes into the URL, an optional access
 * token into a header, and session options into a JSON body. It needs no current user, session
 * key, connection wait or session refresh, so it can be sent before a session exists.
 */
package app.auth

import app.api.ApiEndpoint
import http.HttpRequestBody
import app.json.toRequestBody
import app.json.urlEncodeUtf8
import app.network.PostRequest
import com.google.gson.JsonObject

internal class UserAuthRequest(
    userId: String,
    private val appId: String,
    private val accessToken: String?,
    private val expiringSession: Boolean,
    private val useLocalCache: Boolean,
    private val includeExtraData: String
) : PostRequest {

    override val isCurrentUserRequired: Boolean = false

    override val waitUntilConnected: Boolean = false

    override val autoRefreshSession: Boolean = false

    override val isSessionKeyRequired: Boolean = false

    /**
     * The user ID is URL-encoded before it is substituted into the endpoint template, so reserved
     * characters in the ID cannot change the URL's structure.
     */
    override val url: String =
        String.format(ApiEndpoint.USERS_USERID_AUTHENTICATION.url(true), urlEncodeUtf8(userId))

    override val customHeader: Map<String, String>
        get() {
            return LinkedHashMap<String, String>().apply {
                // A null or empty token yields an empty header map, and the request is sent
                // without this header.
                accessToken?.takeIf { it.isNotEmpty() }?.let {
                    put("Access-Token", it)
                }
            }
        }

    override val requestBody: HttpRequestBody
        get() {
            val json = JsonObject().apply {
                addProperty("expiring_session", expiringSession)
                addProperty("include_logi", true)
                addProperty("include_extra_data", includeExtraData)
                addProperty("uikit_config", true)
                addProperty("use_local_cache", useLocalCache)
                addProperty("app_id", appId)
            }
            return json.toRequestBody()
        }
}
