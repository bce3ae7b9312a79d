package params

import app.channel.ChannelType

/**
 * The parameters for getting a poll.
 *
 * @param pollId
 *   The poll ID.
 * @param channelType
 *   The type of the channel.
 * @param channelUrl
 *   The URL of the channel where the poll should be fetched.
 */
data class PollRetrievalParams(
    var pollId: Long,
    val channelType: ChannelType,
    var channelUrl: String,
)
