/*
 * Builds a GET request for one notification template by formatting the endpoint's public URL with
 * the UTF-8 URL-encoded key. The URL is fixed when the request is constructed.
 */
package app.notification2

import app.json.urlEncodeUtf8
import app.network.GetRequest
import endpoint.ApiEndpoint

class NotificationTemplateRequest(key: String) : GetRequest {
    override val url: String = run {
        String.format(
            ApiEndpoint.NOTIFICATIONS_TEMPLATES_TEMPLATEID.publicUrl(),
            urlEncodeUtf8(key)
        )
    }

    override val isCurrentUserRequired: Boolean
        get() = false

}
