package params

import app.channel.ChannelFilter
import app.channel.query.ChannelOrder
import app.channel.query.MembershipFilter

/**
 * This class is a holder that represents common data for a query on the channel list.
 * The query is aware of the [ChannelOrder], the number of list items requested and several filters
 * which can be applied to refine the result.
 */
class ChannelListQuery @JvmOverloads constructor(
    /**
     * The order of the query. Default is [ChannelOrder.CHRONOLOGICAL].
     *
     * @return The current order of the query, defaults to [ChannelOrder.CHRONOLOGICAL].
     */
    var order: ChannelOrder = ChannelOrder.CHRONOLOGICAL,

    /**
     * Default is `true`.
     *
     * @return `true` if this query includes group channels with no messages;; `false`&nbsp;otherwise.
     */
    var includeEmpty: Boolean = true,

    /**
     * Default is `true`.
     *
     * @return `true` if this query includes frozen group channels;; `false`&nbsp;otherwise.
     */
    var includeFrozen: Boolean = true,

    /**
     * Default is `true`.
     */
    var includeMetadata: Boolean = true,

    /**
     * Default is [ChannelFilter.ALL].
     */
    var superChannelFilter: ChannelFilter = ChannelFilter.ALL,

    /**
     * Default is [MembershipFilter.JOINED].
     */
    var membershipFilter: MembershipFilter = MembershipFilter.JOINED,

    /**
     * Filter for group channels that have a matching metadata order key value.
     */
    var metaDataOrderKeyFilter: String? = null,

    /**
     * Filter with the given filters by specified [customTypeStartsWithFilter].
     * This can be used when you want to filter the started custom type like `mycustomtype_1`, ['mycustomtype_1', 'mycustomtype_2'], etc ...
     */
    var customTypeStartsWithFilter: String? = null,

    /**
     * Filter with the specified channels.
     * This can be used when you want to filter the specified channels like `['channel_url1', 'channel_url2']`.
     *
     * @return Gets channel URLs
     */
    var channelUrlsFilter: List<String>? = null,

    /**
     * Filter by channel name.
     * This can be used when you want to filter the channel name like `Foo`, `Foo Bar`, etc ...
     *
     * @return Gets channel name.
     */
    var channelNameContainsFilter: String? = null,

    /**
     * Filter with the given filters by specified [customTypesFilter].
     * This can be used when you want to filter the custom type like `['mycustomtype1', 'mycustomtype2']`.
     *
     * @return Gets custom types
     */
    var customTypesFilter: List<String>? = null,

    /**
     * The maximum number of objects to return for each page. Default is `20`.
     *
     * @return The number of objects requested for each page during the query.
     */
    var limit: Int = 20
) {

    /**
     * Set only through the two metadata filter methods or copy(), so key and value filter always
     * change together.
     */
    var metaDataKey: String? = null
        private set
    var metaDataValues: List<String>? = null
        get() = field?.toList()
        private set
    var metaDataValueStartsWith: String? = null
        private set

    /**
     * These are not constructor parameters; copy() passes them on after construction.
     */
    var createdBefore: Long? = null
    var createdAfter: Long? = null

    /**
     * Stores a defensive copy of the metadata values.
     */
    private fun updateMetaDataValues(values: List<String>?) {
        // The stored list is a separate copy, so later changes to the caller's list do not affect
        // this query.
        this.metaDataValues = values?.toList()
    }

    /**
     * Creates a defensive copy.
     */
    @JvmOverloads
    fun copy(order: ChannelOrder = this.order,
                     includeEmpty: Boolean = this.includeEmpty,
                     includeFrozen: Boolean = this.includeFrozen,
                     includeMetadata: Boolean = this.includeMetadata,
                     superChannelFilter: ChannelFilter = this.superChannelFilter,
                     membershipFilter: MembershipFilter = this.membershipFilter,
                     metaDataOrderKeyFilter: String? = this.metaDataOrderKeyFilter,
                     customTypeStartsWithFilter: String? = this.customTypeStartsWithFilter,
                     channelUrlsFilter: List<String>? = this.channelUrlsFilter,
                     channelNameContainsFilter: String? = this.channelNameContainsFilter,
                     customTypesFilter: List<String>? = this.customTypesFilter,
                     limit: Int = this.limit,
                     createdBefore: Long? = this.createdBefore,
                     createdAfter: Long? = this.createdAfter): ChannelListQuery {
        // The list filters are passed as new lists, so the copy and the original hold no shared
        // list instances.
        return ChannelListQuery(
            order,
            includeEmpty,
            includeFrozen,
            includeMetadata,
            superChannelFilter,
            membershipFilter,
            metaDataOrderKeyFilter,
            customTypeStartsWithFilter,
            channelUrlsFilter?.toList(),
            channelNameContainsFilter,
            customTypesFilter?.toList(),
            limit).also {
            // The metadata filter is copied from this query only, since copy() has no parameters
            // for it. The private setters are reachable here because `it` is the same class.
            it.metaDataKey = this.metaDataKey
            it.metaDataValueStartsWith = this.metaDataValueStartsWith
            it.updateMetaDataValues(this.metaDataValues?.toList())
            // These two come from the parameters, which default to this query's values, so callers
            // can override them; the metadata fields above are always taken from this query.
            it.createdBefore = createdBefore
            it.createdAfter = createdAfter
        }
    }

    /**
     * Sets a filter for group channels that have `value` as a starting substring in `metaDataKey`.
     *
     * @param metaDataKey The metadata key to filter on.
     * @param metaDataValueStartsWith The metadata values substring to filter on.
     */
    fun setMetaDataValueStartsWithFilter(metaDataKey: String, metaDataValueStartsWith: String) {
        // Clearing the values keeps only one metadata filter active: key plus prefix. Both filters
        // share `metaDataKey`.
        updateMetaDataValues(null)
        this.metaDataKey = metaDataKey
        this.metaDataValueStartsWith = metaDataValueStartsWith
    }

    /**
     * Sets the filter to return group channels that have matching `metaDataKey` / `value` pairs.
     *
     * @param metaDataKey The metadata key to filter on.
     * @param metaDataValues The metadata values to filter for to filter on.
     */
    fun setMetaDataValuesFilter(metaDataKey: String, metaDataValues: List<String>) {
        // `metaDataValueStartsWith` is exclusive with `metaDataValues`.
        this.metaDataValueStartsWith = null
        this.metaDataKey = metaDataKey
        updateMetaDataValues(metaDataValues.toList())
    }
}
