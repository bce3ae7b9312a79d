/*
 * GET request for the SDK UI kit configuration. It sends the app id as a query parameter and
 * declares that no current user is required.
 */
package app.sdk

import app.json.UrlUtils
import endpoint.ApiEndpoint
import app.network.GetRequest

internal class SdkConfig(val appId: String) : GetRequest {
    override val url = ApiEndpoint.SDK_UIKIT_CONFIGURATION.url(true)
    /**
     * If URL encoding returns null, the raw app id is sent instead.
     */
    override val params: Map<String, String> = mapOf(
        "app_id" to (UrlUtils.urlEncodeUtf8(appId) ?: appId)
    )
    override val isCurrentUserRequired: Boolean = false
}
