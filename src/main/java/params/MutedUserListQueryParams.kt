package params

import app.channel.ChannelType

/**
 * This class contains fetch parameters to retrieve the muted users list.
 *
 * @property channelType The channel type to fetch the muted users.
 * @property channelUrl The channel url to fetch the muted users.
 * @property limit The maximum number of users to return per function call.
 */
data class MutedUserListQueryParams @JvmOverloads constructor(
    var channelType: ChannelType,
    var channelUrl: String,
    var limit: Int = 20
)
