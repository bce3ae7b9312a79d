package params

/**
 * Parameters used to retrieve a single scheduled message.
 * Both channel URL and scheduled message ID of the desired scheduled message are required.
 *
 * @property channelUrl A `ScheduledMessage`'s channel URL
 * @property scheduledMessageId A `ScheduledMessage`'s scheduled message ID
 */
data class ScheduledMessageRetrievalParams(val channelUrl: String, val scheduledMessageId: Long)
