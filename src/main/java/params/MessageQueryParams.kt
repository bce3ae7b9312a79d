package params

import app.channel.ChannelType
import app.message.payload.MessagePayloadParams

/**
 * The parameters for querying messages of a channel.
 *
 * @param channelType
 *   The type of the channel.
 * @param channelUrl
 *   The URL of the channel.
 */
class MessageQueryParams(
    var channelType: ChannelType,
    var channelUrl: String,
) {
    /**
     * Maximum number of messages to return.
     */
    var limit: Int? = null

    /**
     * Parameters for querying message payloads.
     */
    var messagePayloadParams: MessagePayloadParams? = null

    /**
     * Setting this parameter to `true` returns poll detail data.
     */
    var includePollDetails: Boolean? = null

    /**
     * Creates a new instance; the [messagePayloadParams] are copied as well.
     */
    fun copy(
        channelType: ChannelType = this.channelType,
        channelUrl: String = this.channelUrl,
        limit: Int? = this.limit,
        messagePayloadParams: MessagePayloadParams? = this.messagePayloadParams,
        includePollDetails: Boolean? = this.includePollDetails,
    ): MessageQueryParams = MessageQueryParams(channelType, channelUrl).apply {
        // A null limit is carried over as null and is not replaced with a default.
        this.limit = limit
        // The payload params go through copy() rather than being assigned, even when passed in
        // explicitly, so the new instance does not hold the same reference. A null value stays
        // null.
        this.messagePayloadParams = messagePayloadParams?.copy()
        this.includePollDetails = includePollDetails
    }
}
