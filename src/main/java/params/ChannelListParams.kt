package params

import app.channel.query.GroupChannelListQuery

/**
 * The filters of a group channel change-log request: which custom types, and whether empty,
 * frozen and chat notification channels are included.
 */
class ChannelListParams @JvmOverloads constructor(
    var customTypes: List<String>? = null,
    var includeEmpty: Boolean = false,
    var includeFrozen: Boolean = true,
    var includeChatNotification: Boolean = false
) {
    /** A copy that shares nothing with this one. */
    fun clone(): ChannelListParams = ChannelListParams(customTypes?.toList(), includeEmpty, includeFrozen, includeChatNotification)

    override fun toString(): String =
        "ChannelListParams(customTypes=$customTypes, includeEmpty=$includeEmpty, includeFrozen=$includeFrozen, includeChatNotification=$includeChatNotification)"

    companion object {
        /** The params matching the filters of [query]. */
        @JvmStatic
        fun from(query: GroupChannelListQuery): ChannelListParams = ChannelListParams(
            query.customTypesFilter,
            query.includeEmpty,
            query.includeFrozen,
            query.includeChatNotification
        )
    }
}
