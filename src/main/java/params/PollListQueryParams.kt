package params

import app.channel.ChannelType

/**
 * A class that holds parameters for querying a poll list.
 *
 * @property channelType  The type of the channel where the poll should be fetched.
 * @property channelUrl The URL of the channel where the poll should be fetched.
 * @property limit Maximum number of poll data to return. Defaults to `10`.
 */
data class PollListQueryParams @JvmOverloads constructor(
    var channelType: ChannelType,
    var channelUrl: String,
    var limit: Int = 10,
)
