/*
 * Builds a GET request for message search. The query, limit, sort field and the three boolean
 * flags are always sent. Optional text filters are skipped when null or empty, and target fields
 * travel separately as a list-valued parameter. currentUser is exposed through the GetRequest
 * override.
 */
package app.message.params

import app.endpoint.ApiEndpoint
import app.json.MapUtils
import app.network.GetRequest
import app.user.User

internal class SearchMessagesRequest(
    private val query: String,
    private val channelUrl: String?,
    private val channelCustomType: String?,
    private val targetFields: Collection<String>?,
    private val limit: Int,
    private val before: Any?,
    private val after: Any?,
    private val token: String?,
    private val messageTsFrom: Long,
    private val messageTsTo: Long,
    private val order: String,
    private val reverse: Boolean,
    private val exactMatch: Boolean,
    private val advancedQuery: Boolean,
    override val currentUser: User?,
) : GetRequest {

    override val url: String = ApiEndpoint.SEARCH_MESSAGES.publicUrl()

    override val params: Map<String, String>
        get() {
            val params = mutableMapOf<String, String>()
            params["query"] = query
            // Null and empty are treated alike here, and both mean no channel filter.
            if (!channelUrl.isNullOrEmpty()) {
                params["channel_url"] = channelUrl
            }
            if (!channelCustomType.isNullOrEmpty()) {
                params["custom_type"] = channelCustomType
            }
            params["limit"] = limit.toString()
            // before and after are typed Any, so whatever is passed is sent as its toString text.
            MapUtils.putIfNonNull(params, "before", before?.toString())
            MapUtils.putIfNonNull(params, "after", after?.toString())
            if (!token.isNullOrEmpty()) {
                params["token"] = token
            }
            // The timestamp bounds use sentinels: from is sent only when positive, and to only
            // when below Long.MAX_VALUE. For example, from=0 and to=1000 sends only
            // message_ts_to=1000.
            MapUtils.putIf(params, "message_ts_from", messageTsFrom.toString()) { messageTsFrom > 0 }
            MapUtils.putIf(params, "message_ts_to", messageTsTo.toString()) { messageTsTo < Long.MAX_VALUE }
            // The order argument is sent under the sort_field key, not under order.
            params["sort_field"] = order
            params["reverse"] = reverse.toString()
            params["exact_match"] = exactMatch.toString()
            params["advanced_query"] = advancedQuery.toString()

            return params
        }

    override val paramsWithListValue: Map<String, Collection<String>>
        get() {
            val params = mutableMapOf<String, Collection<String>>()

            // Null or empty target fields leave this map empty.
            if (!targetFields.isNullOrEmpty()) {
                params["target_fields"] = targetFields
            }

            return params
        }
}
