package app.request.user

import app.network.GetRequest
import endpoint.ApiEndpoint

/**
 * One page of the application's users (GET users), from [token] (empty for the first page), at
 * most [limit], filtered by user ids, a metadata key and values, or a nickname prefix.
 */
internal class UserListRequest(
    private val token: String,
    private val limit: Int,
    private val userIdsFilter: List<String>?,
    private val metaDataFilter: Pair<String, List<String>>?,
    private val nicknameStartsWithFilter: String?
) : GetRequest {
    override val url: String = ApiEndpoint.USERS.publicUrl()

    override val params: Map<String, String>
        get() = LinkedHashMap<String, String>().apply {
            put("token", token)
            put("limit", limit.toString())
            metaDataFilter?.let { put("metadatakey", it.first) }
            nicknameStartsWithFilter?.let { put("nickname_startswith", it) }
        }

    override val paramsWithListValue: Map<String, Collection<String>>
        get() = LinkedHashMap<String, Collection<String>>().apply {
            userIdsFilter?.takeIf { it.isNotEmpty() }?.let { put("user_ids", it) }
            metaDataFilter?.second?.takeIf { it.isNotEmpty() }?.let { put("metadatavalues_in", it) }
        }
}
