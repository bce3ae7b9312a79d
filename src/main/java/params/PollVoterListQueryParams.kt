package params

import app.channel.ChannelType

/**
 * A class that holds parameters for querying the voters of a poll option.
 *
 * @property pollId The poll ID of the option voters you want to get.
 * @property pollOptionId The poll option ID of the option voters you want to get.
 * @property channelType  The type of the channel where the poll should be fetched.
 * @property channelUrl The URL of the channel where the poll should be fetched.
 * @property limit Maximum number of voters to return. Defaults to `20`.
 */
data class PollVoterListQueryParams @JvmOverloads constructor(
    var pollId: Long,
    var pollOptionId: Long,
    var channelType: ChannelType,
    var channelUrl: String,
    var limit: Int = 20,
)
