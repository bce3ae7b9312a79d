package params

import app.channel.ChannelType
import app.message.payload.MessagePayloadFilter

/**
 * This contains fetch params of the [Message].
 *
 * @property channelUrl The channel url to fetch the message.
 * @property channelType The channel type to fetch the message.
 * @property messageId The message id to fetch the message.
 * @property messagePayloadFilter The filter deciding which payload parts of the message are included.
 */
data class MessageRetrievalParams @JvmOverloads constructor(
    val channelUrl: String,
    val channelType: ChannelType,
    val messageId: Long,
    var messagePayloadFilter: MessagePayloadFilter = MessagePayloadFilter()
) {
    /**
     * Returns a copy of these params with identical values.
     */
    fun clone(): MessageRetrievalParams = copy()
}
