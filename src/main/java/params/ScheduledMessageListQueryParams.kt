package params

import app.channel.TargetType
import scheduled.ScheduledStatus
import sort.ScheduledMessageSort

/**
 * ## Summary
 *
 * This class is used to build a scheduled message list query when retrieving multiple scheduled messages.
 *
 * @property order The order in which the scheduled messages are fetched. Default is [ScheduledMessageSort.Order.CREATED_AT].
 * @property messageTypeFilter A filter that is used to filter the message list by message type.
 * @property reverse Whether the order of messages is reversed.
 * @property channelUrl The URL of the channel to which the scheduled messages to fetch belong. In this case, only the scheduled messages sent to the channel with the provided channel URL will be fetched. Defaults to `null`.
 * @property scheduledStatus The status of scheduled message to be retrieved. In this case, only the scheduled messages that match the provided status will be fetched.
 * @property limit The number of scheduled messages for which to retrieve information. The default is `20`.
 */
data class ScheduledMessageListQueryParams @JvmOverloads constructor(
    var order: ScheduledMessageSort.Order = ScheduledMessageSort.Order.CREATED_AT,
    var messageTypeFilter: TargetType = TargetType.ALL,
    var reverse: Boolean = false,
    var channelUrl: String? = null,
    var scheduledStatus: List<ScheduledStatus>? = null,
    var limit: Int = 20
)
