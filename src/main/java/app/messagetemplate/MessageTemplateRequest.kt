/*
 * Builds the GET request for a single message template chosen by key.
 */
package app.messagetemplate

import app.json.UrlUtils
import app.network.GetRequest
import endpoint.ApiEndpoint

class MessageTemplateRequest(templateKey: String): GetRequest {
    /**
     * Computed once at construction. The key is URL-encoded before it is put into the endpoint's
     * format pattern.
     */
    override val url: String = java.lang.String.format(ApiEndpoint.MESSAGETEMPLATES_TEMPLATEID.publicUrl(), UrlUtils.urlEncodeUtf8(templateKey))

    /**
     * Never reassigned, so the request never needs the current user.
     */
    private var currentUserRequired = false

    override val isCurrentUserRequired: Boolean
        get() = currentUserRequired
}
