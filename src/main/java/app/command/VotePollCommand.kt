/*
 * Builds the VOTE command that casts a poll vote, sending the poll id, channel type value, channel
 * URL and chosen option ids.
 */
package app.command

import app.channel.ChannelType
import app.json.generateRequestId
import app.protocol.CommandType
import com.google.gson.JsonArray
import com.google.gson.JsonObject

internal class VotePollCommand(
    pollId: Long,
    votedPollOptionIds: List<Long>,
    channelType: ChannelType,
    channelUrl: String
) : BaseSendCommand(CommandType.VOTE, generateRequestId()) {
    /**
     * The body is built once, at construction. Option ids keep their order, so [3, 5] is sent as
     * option_ids [3, 5].
     */
    override val body = JsonObject().apply {
        addProperty("poll_id", pollId)
        addProperty("channel_type", channelType.value)
        addProperty("channel_url", channelUrl)
        add("option_ids", JsonArray().apply {
            votedPollOptionIds.forEach {
                add(it)
            }
        })
    }
}
