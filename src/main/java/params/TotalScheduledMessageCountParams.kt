package params

import app.channel.TargetType
import scheduled.ScheduledStatus

/**
 * ## Summary
 *
 * This class is used to build a scheduled message total count after applying conditions.
 *
 * @property channelUrl Specify the channel URL to fetch the count of scheduled messages for.
 * @property scheduledStatus The status of scheduled message to be counted. In this case, only the scheduled messages that match the provided status will be counted.
 * @property messageTypeFilter A filter by message type. Defaults to [TargetType.ALL].
 */
data class TotalScheduledMessageCountParams @JvmOverloads constructor(
    var channelUrl: String? = null,
    var scheduledStatus: List<ScheduledStatus>? = null,
    var messageTypeFilter: TargetType = TargetType.ALL
)
