/*
 * Builds a GET request for the notification template list at the public templates endpoint,
 * without needing a current user. Paging and ordering come from TemplateListParams.
 */
package app.notification2

import app.json.putIf
import params.TemplateListParams
import app.network.GetRequest
import endpoint.ApiEndpoint
import java.util.LinkedHashMap

class NotificationTemplateListRequest(private val token: String?, private val notificationTemplateListParams: TemplateListParams) :
    GetRequest {
    override val url: String = ApiEndpoint.NOTIFICATIONS_TEMPLATES.publicUrl()

    override val isCurrentUserRequired: Boolean
        get() = false

    /**
     * The getter builds a new map on each read. UI templates and color variables are always
     * requested, ordered by updated_at, and the token is added only when it is non-null and
     * non-empty.
     */
    override val params: Map<String, String>
        get() = mutableMapOf(
            "limit" to "${notificationTemplateListParams.limit}",
            "reverse" to "${notificationTemplateListParams.reverse}",
            "show_ui_template" to "true",
            "show_color_variables" to "true",
            "order" to "updated_at",
        ).apply {
            if (!token.isNullOrEmpty()) putAll(mapOf("token" to token))
        }
    /**
     * The keys list is sent as a multi-value parameter only when it is non-null and non-empty;
     * otherwise the map stays empty.
     */
    override val paramsWithListValue: Map<String, Collection<String>>
        get() = LinkedHashMap<String, Collection<String>>().apply {
            notificationTemplateListParams.keys?.let { keys ->
                putIf("keys", keys) { keys.isNotEmpty() }
            }
        }
}
