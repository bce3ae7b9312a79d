/*
 * Builds the GET request for one page of the current user's group channels. The url is derived
 * from the user's id, single-valued filters go into params, and list filters go into
 * paramsWithListValue. Both maps are rebuilt on every read, so paidCall, if set before they are
 * read, decides whether is_explicit_request is sent. The member where-filter is routed by its
 * runtime type: a String goes to params and a Collection goes to paramsWithListValue, both keyed
 * by the filter mode's value.
 */
package app.channel.query

import apiclient.HttpClientType
import app.channel.ChannelFilter
import app.json.UrlUtils
import app.network.GetRequest
import endpoint.ApiEndpoint
import app.user.User

/**
 * One page of the current user's group channels (GET users/{id}/my_group_channels), from [token]
 * (empty for the first page), with the filters of a [GroupChannelListQuery]. The member filter is
 * sent under the name of [paramsFilterMode], with [paramsWhereFilter] as its value.
 */
internal class GroupChannelListRequest @JvmOverloads constructor(
    private val token: String,
    private val limit: Int,
    private val includeEmpty: Boolean,
    private val includeFrozen: Boolean,
    private val order: String,
    private val orderMetaDataKey: String?,
    private val paramsFilterMode: GroupChannelListQuery.FilterMode,
    private val paramsWhereFilter: Any?,
    private val queryTypeFilter: UserIdsFilterQueryType,
    private val searchQuery: String?,
    private val searchFields: List<SearchField>?,
    private val customTypesStartingWith: String?,
    private val myMemberStateFilter: MyMemberStateFilter,
    private val channelUrlsFilter: List<String>?,
    private val channelNameContainsFilter: String?,
    private val customTypesFilter: List<String>?,
    private val includeMetadata: Boolean,
    private val isSuper: ChannelFilter,
    private val isPublic: PublicChannelFilter,
    private val hasUnread: UnreadChannelFilter,
    private val isHidden: HiddenChannelFilter,
    private val metaDataKey: String?,
    private val metaDataValues: List<String>?,
    private val metaDataValueStartsWith: String?,
    private val useCustomUnreadMentionCount: Boolean,
    private val createdBefore: Long?,
    private val createdAfter: Long?,
    /** When true, channels the current user has left are listed too. */
    private val localCacheEnabled: Boolean,
    private val userId: User?,
    private val client: HttpClientType = HttpClientType.DEFAULT
) : GetRequest {
    /** Whether the call is one the user asked for (sent as is_explicit_request), not a background sync. */
    var paidCall: Boolean = true

    /**
     * The current user's id is URL-encoded as UTF-8 and formatted into the endpoint template once,
     * when the request is constructed.
     */
    override val url: String = String.format(
        ApiEndpoint.USERS_USERID_MYGROUPCHANNELS.publicUrl(),
        UrlUtils.urlEncodeUtf8(userId?.userId)
    )
    override val currentUser: User? get() = userId
    override val isCurrentUserRequired: Boolean get() = true
    override val okHttpType: HttpClientType get() = client
    /**
     * Calls made on the background-sync client are not logged; every other client type is.
     */
    override val logEnabled: Boolean get() = client != HttpClientType.BACK_SYNC

    override val params: Map<String, String>
        get() = LinkedHashMap<String, String>().apply {
            // LinkedHashMap keeps the keys in the order in which they are put.
            put("token", token)
            put("limit", limit.toString())
            put("order", order)
            // Members, read receipts and delivery receipts are requested on every call, and
            // distinct_mode is fixed to all.
            put("show_member", "true")
            put("show_read_receipt", "true")
            put("show_delivery_receipt", "true")
            put("show_empty", includeEmpty.toString())
            put("show_frozen", includeFrozen.toString())
            put("show_metadata", includeMetadata.toString())
            put("include_chat_notification", useCustomUnreadMentionCount.toString())
            put("distinct_mode", "all")
            put("public_mode", isPublic.value)
            put("super_mode", isSuper.value)
            put("unread_filter", hasUnread.value)
            put("hidden_mode", isHidden.value)
            put("member_state_filter", myMemberStateFilter.value)
            // These two flags are sent only when true. When false the key is left out rather than
            // sent as "false".
            if (localCacheEnabled) put("include_left_channel", "true")
            if (paidCall) put("is_explicit_request", "true")
            // Each optional filter is added only when it is non-null. An empty string is still
            // sent.
            orderMetaDataKey?.let { put("metadata_order_key", it) }
            searchQuery?.let { put("search_query", it) }
            customTypesStartingWith?.let { put("custom_type_startswith", it) }
            channelNameContainsFilter?.let { put("name_contains", it) }
            metaDataKey?.let { put("metadata_key", it) }
            metaDataValueStartsWith?.let { put("metadata_value_startswith", it) }
            createdBefore?.let { put("created_before", it.toString()) }
            createdAfter?.let { put("created_after", it.toString()) }
            // MEMBERS_ID_INCLUDE_IN sends query_type here, and the ids themselves go through
            // paramsWithListValue. ALL adds nothing here. Any other mode sends the where-filter
            // under the mode's value, but only when that filter is a String.
            when (paramsFilterMode) {
                GroupChannelListQuery.FilterMode.MEMBERS_ID_INCLUDE_IN -> put("query_type", queryTypeFilter.value)
                GroupChannelListQuery.FilterMode.ALL -> {}
                else -> (paramsWhereFilter as? String)?.let { put(paramsFilterMode.value, it) }
            }
        }

    override val paramsWithListValue: Map<String, Collection<String>>
        get() = LinkedHashMap<String, Collection<String>>().apply {
            // An empty list for any of these four filters is dropped like a null, so no key is
            // sent for it.
            searchFields?.takeIf { it.isNotEmpty() }?.let { fields -> put("search_fields", fields.map { it.value }) }
            channelUrlsFilter?.takeIf { it.isNotEmpty() }?.let { put("channel_urls", it) }
            customTypesFilter?.takeIf { it.isNotEmpty() }?.let { put("custom_types", it) }
            // The where-filter that follows is added under the filter mode's value whenever it is
            // a Collection, whatever the mode and even when empty. Null elements are dropped and
            // the rest are converted with toString.
            metaDataValues?.takeIf { it.isNotEmpty() }?.let { put("metadata_values", it) }
            (paramsWhereFilter as? Collection<*>)?.let { ids ->
                put(paramsFilterMode.value, ids.mapNotNull { it?.toString() })
            }
        }
}
