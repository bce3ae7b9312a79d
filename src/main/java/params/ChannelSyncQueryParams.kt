/*
 * Holds every setting of a group channel list query as mutable properties with defaults. It
 * derives the single member filter in force from which member fields are non-null, and converts to
 * and from a Gson JsonObject. toJson always writes the enum, flag and limit fields and passes the
 * optional ones through addIfNonNull. fromJson reads each key back, falling back to the
 * constructor's defaults for the flags, limit and order. As a data class, equality and copy cover
 * the constructor properties only, not the derived filterMode and filter.
 */
package params

import app.channel.ChannelFilter
import app.channel.query.ChannelOrder
import app.channel.query.GroupChannelListQuery.FilterMode
import app.channel.query.HiddenChannelFilter
import app.channel.query.MyMemberStateFilter
import app.channel.query.PublicChannelFilter
import app.channel.query.SearchField
import app.channel.query.UnreadChannelFilter
import app.channel.query.UserIdsFilterQueryType
import app.json.addIfNonNull
import app.json.getAsStringListOrNull
import app.json.getBooleanOrDefault
import app.json.getIntOrNull
import app.json.getLongOrNull
import app.json.getStringOrNull
import com.google.gson.JsonObject

/**
 * The filters and paging of a group channel list query. At most one member filter is in force:
 * the one [filterMode] names, whose value [filter] gives.
 */
data class ChannelSyncQueryParams @JvmOverloads constructor(
    var order: ChannelOrder = ChannelOrder.LATEST_LAST_MESSAGE,
    var includeEmpty: Boolean = false,
    var includeFrozen: Boolean = true,
    var includeMetadata: Boolean = true,
    var includeChatNotification: Boolean = false,
    var hiddenChannelFilter: HiddenChannelFilter = HiddenChannelFilter.UNHIDDEN,
    var limit: Int = 20,
    var createdBefore: Long? = null,
    var createdAfter: Long? = null,
    var metaDataOrderKeyFilter: String? = null,
    var userIdsIncludeFilterQueryType: UserIdsFilterQueryType = UserIdsFilterQueryType.AND,
    var searchQuery: String? = null,
    var searchFields: List<SearchField>? = null,
    var customTypeStartsWithFilter: String? = null,
    var channelUrlsFilter: List<String>? = null,
    var channelNameContainsFilter: String? = null,
    var customTypesFilter: List<String>? = null,
    var superChannelFilter: ChannelFilter = ChannelFilter.ALL,
    var publicChannelFilter: PublicChannelFilter = PublicChannelFilter.ALL,
    var unreadChannelFilter: UnreadChannelFilter = UnreadChannelFilter.ALL,
    var myMemberStateFilter: MyMemberStateFilter = MyMemberStateFilter.ALL,
    var metaDataKey: String? = null,
    var metaDataValues: List<String>? = null,
    var metaDataValueStartsWith: String? = null,
    var nicknameContainsFilter: String? = null,
    var nicknameStartsWithFilter: String? = null,
    var nicknameExactMatchFilter: String? = null,
    var userIdsIncludeFilter: List<String>? = null,
    var userIdsExactFilter: List<String>? = null,
) {
    /** The member filter in force: the first one set, in the order of [FilterMode]. */
    val filterMode: FilterMode
        get() = when {
            // Precedence follows this when order. With both userIdsIncludeFilter and
            // nicknameContainsFilter set, the mode is MEMBERS_ID_INCLUDE_IN and filter returns the
            // id list, though toJson still writes both fields.
            userIdsIncludeFilter != null -> FilterMode.MEMBERS_ID_INCLUDE_IN
            userIdsExactFilter != null -> FilterMode.MEMBERS_ID_EXACTLY_IN
            nicknameContainsFilter != null -> FilterMode.MEMBERS_NICKNAME_CONTAINS
            nicknameStartsWithFilter != null -> FilterMode.MEMBERS_NICKNAME_STARTS_WITH
            // Only null means unset: an empty list or an empty string still selects its mode.
            nicknameExactMatchFilter != null -> FilterMode.MEMBERS_NICKNAME_EXACT_MATCH
            else -> FilterMode.ALL
        }

    /** The value of the member filter in force: a list of user ids, a nickname, or null. */
    val filter: Any?
        get() = when (filterMode) {
            // Each branch returns the field that selected the mode, so the value is non-null for
            // every mode except ALL.
            FilterMode.MEMBERS_ID_INCLUDE_IN -> userIdsIncludeFilter
            FilterMode.MEMBERS_ID_EXACTLY_IN -> userIdsExactFilter
            FilterMode.MEMBERS_NICKNAME_CONTAINS -> nicknameContainsFilter
            FilterMode.MEMBERS_NICKNAME_STARTS_WITH -> nicknameStartsWithFilter
            FilterMode.MEMBERS_NICKNAME_EXACT_MATCH -> nicknameExactMatchFilter
            FilterMode.ALL -> null
        }

    /** The params as JSON; [fromJson] reads it back. */
    internal fun toJson(): JsonObject = JsonObject().apply {
        // Enums are written as their value strings. fromJson finds order again by matching that
        // string against ChannelOrder.values().
        addProperty("order", order.value)
        addProperty("include_empty", includeEmpty)
        addProperty("include_frozen", includeFrozen)
        addProperty("include_metadata", includeMetadata)
        addProperty("include_chat_notification", includeChatNotification)
        addProperty("hidden_channel_filter", hiddenChannelFilter.value)
        addProperty("limit", limit)
        // Optional fields go through addIfNonNull and come back through the OrNull getters in
        // fromJson, so an unset field reads back as null.
        addIfNonNull("created_before", createdBefore)
        addIfNonNull("created_after", createdAfter)
        addIfNonNull("metadata_order_key", metaDataOrderKeyFilter)
        addProperty("user_ids_filter_query_type", userIdsIncludeFilterQueryType.value)
        addIfNonNull("search_query", searchQuery)
        // Search fields are written as value strings and mapped back one by one through
        // SearchField.from.
        addIfNonNull("search_fields", searchFields?.map { it.value })
        addIfNonNull("custom_type_starts_with", customTypeStartsWithFilter)
        addIfNonNull("channel_urls", channelUrlsFilter)
        addIfNonNull("channel_name_contains", channelNameContainsFilter)
        addIfNonNull("custom_types", customTypesFilter)
        addProperty("super_channel_filter", superChannelFilter.value)
        addProperty("public_channel_filter", publicChannelFilter.value)
        addProperty("unread_channel_filter", unreadChannelFilter.value)
        addProperty("member_state_filter", myMemberStateFilter.value)
        addIfNonNull("metadata_key", metaDataKey)
        addIfNonNull("metadata_values", metaDataValues)
        addIfNonNull("metadata_value_starts_with", metaDataValueStartsWith)
        // All five member filters are written, not just the one filterMode picks. After fromJson
        // the same precedence chooses the mode again from whichever fields came back non-null.
        addIfNonNull("nickname_contains", nicknameContainsFilter)
        addIfNonNull("nickname_starts_with", nicknameStartsWithFilter)
        addIfNonNull("nickname_exact_match", nicknameExactMatchFilter)
        addIfNonNull("user_ids_include", userIdsIncludeFilter)
        // Key names here must match the ones fromJson reads. A renamed key would read back as null
        // or as the default, without any error.
        addIfNonNull("user_ids_exact", userIdsExactFilter)
    }

    // fromJson mirrors toJson key for key. order falls back to LATEST_LAST_MESSAGE when the string
    // matches no ChannelOrder value, limit falls back to 20, and the four flags fall back to the
    // constructor's defaults: false, true, true, false. The other enums are resolved from a
    // possibly null string by their own from functions.
    companion object {
        /** The params that [toJson] wrote; a missing key keeps its default. */
        @JvmStatic
        internal fun fromJson(obj: JsonObject): ChannelSyncQueryParams = ChannelSyncQueryParams(
            order = ChannelOrder.values().firstOrNull { it.value == obj.getStringOrNull("order") } ?: ChannelOrder.LATEST_LAST_MESSAGE,
            includeEmpty = obj.getBooleanOrDefault("include_empty", false),
            includeFrozen = obj.getBooleanOrDefault("include_frozen", true),
            includeMetadata = obj.getBooleanOrDefault("include_metadata", true),
            includeChatNotification = obj.getBooleanOrDefault("include_chat_notification", false),
            hiddenChannelFilter = HiddenChannelFilter.from(obj.getStringOrNull("hidden_channel_filter")),
            limit = obj.getIntOrNull("limit") ?: 20,
            createdBefore = obj.getLongOrNull("created_before"),
            createdAfter = obj.getLongOrNull("created_after"),
            metaDataOrderKeyFilter = obj.getStringOrNull("metadata_order_key"),
            userIdsIncludeFilterQueryType = UserIdsFilterQueryType.from(obj.getStringOrNull("user_ids_filter_query_type")),
            searchQuery = obj.getStringOrNull("search_query"),
            searchFields = obj.getAsStringListOrNull("search_fields")?.map { SearchField.from(it) },
            customTypeStartsWithFilter = obj.getStringOrNull("custom_type_starts_with"),
            channelUrlsFilter = obj.getAsStringListOrNull("channel_urls"),
            channelNameContainsFilter = obj.getStringOrNull("channel_name_contains"),
            customTypesFilter = obj.getAsStringListOrNull("custom_types"),
            superChannelFilter = ChannelFilter.from(obj.getStringOrNull("super_channel_filter")),
            publicChannelFilter = PublicChannelFilter.from(obj.getStringOrNull("public_channel_filter")),
            unreadChannelFilter = UnreadChannelFilter.from(obj.getStringOrNull("unread_channel_filter")),
            myMemberStateFilter = MyMemberStateFilter.from(obj.getStringOrNull("member_state_filter")),
            metaDataKey = obj.getStringOrNull("metadata_key"),
            metaDataValues = obj.getAsStringListOrNull("metadata_values"),
            metaDataValueStartsWith = obj.getStringOrNull("metadata_value_starts_with"),
            nicknameContainsFilter = obj.getStringOrNull("nickname_contains"),
            nicknameStartsWithFilter = obj.getStringOrNull("nickname_starts_with"),
            nicknameExactMatchFilter = obj.getStringOrNull("nickname_exact_match"),
            userIdsIncludeFilter = obj.getAsStringListOrNull("user_ids_include"),
            userIdsExactFilter = obj.getAsStringListOrNull("user_ids_exact"),
        )
    }
}
