/*
 * Builds the GET request that lists message templates. Paging values come from
 * MessageTemplateListParams, while the ordering and both display flags are fixed. The token is
 * added only when present. Template keys go in the list-valued parameters.
 */
package app.messagetemplate

import app.json.MapUtils
import params.MessageTemplateListParams
import app.network.GetRequest
import endpoint.ApiEndpoint

class MessageTemplateListRequest(private val token: String?, private val messageTemplateListParams: MessageTemplateListParams): GetRequest {
    /**
     * Nothing assigns this, so isCurrentUserRequired is always false.
     */
    private var currentUserRequired = false

    override val url: String
        get() = ApiEndpoint.MESSAGETEMPLATES.publicUrl()

    override val isCurrentUserRequired: Boolean
        get() = currentUserRequired

    /**
     * Built anew on each read, so it reflects the current contents of messageTemplateListParams.
     */
    override val params: Map<String, String>
        get() {
            val map = mutableMapOf<String, String>()
            map["limit"] = messageTemplateListParams.limit.toString()
            map["reverse"] = messageTemplateListParams.reverse.toString()
            map["show_ui_template"] = true.toString()
            map["show_color_variables"] = true.toString()
            map["order"] = "updated_at"
            // A null or empty token is left out of the query.
            if (token != null && token?.isNotEmpty()!!) { map["token"] = token!! }
            return map
        }

    override val paramsWithListValue: Map<String, Collection<String>>
        get() {
            val map = mutableMapOf<String, Collection<String>>()
            // keys are sent only when non-null and non-empty. Otherwise the map is empty.
            messageTemplateListParams.keys?.let { keys ->
                MapUtils.putIf(map, "keys", keys) { keys.isNotEmpty() }
            }
            return map
        }

}
