package params

import app.channel.ChannelType

/**
 * The parameters for getting a poll option.
 *
 * @param pollId
 *   The poll ID of the option you want to get
 * @param pollOptionId
 *   The poll option ID of the option you want to get
 * @param channelType
 *   The type of the channel
 * @param channelUrl
 *   The channel URL of the poll option you want to get
 */
data class PollOptionRetrievalParams(
    val pollId: Long,
    val pollOptionId: Long,
    val channelType: ChannelType,
    val channelUrl: String
)
