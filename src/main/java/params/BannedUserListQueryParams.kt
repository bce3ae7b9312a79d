package params

import app.channel.ChannelType

/**
 * ## Summary
 *
 * This class is used to build a banned user list query when retrieving multiple banned users on the channel.
 *
 * ## Description
 *
 * @property channelType The [ChannelType] value for a type of channel to query.
 * @property channelUrl The URL of a channel to query
 * @property limit The number of users for which to retrieve the information. The default is `20`.
 */
data class BannedUserListQueryParams @JvmOverloads constructor(
    var channelType: ChannelType,
    var channelUrl: String,
    var limit: Int = 20
)
